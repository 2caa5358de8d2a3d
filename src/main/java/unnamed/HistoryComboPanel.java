package unnamed;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import mru.MRUEntries;

import net.miginfocom.swing.MigLayout;

/**
 * Find panel for one text component: a find field that keeps a history of recent words, match case
 * and whole words options, and buttons to find the next or previous hit, which is then selected in
 * the text.
 */
public class HistoryComboPanel extends JPanel {

	JComboBox comboBox;
	MRUEntries history = null;
	private JButton nextButton;
	private JButton previousButton;
	private JButton clearButton;
	private PersistentCheckBox matchCaseBox;
	private PersistentCheckBox wholeWordsBox;

	private final JTextComponent textComponent;
	private final TextFinder finder = new TextFinder();
	private String target = "";
	private Acceptor acceptor = null;

	/**
	 * @param textComponent
	 *          the text to search; a selection in it becomes the first word to find.
	 */
	public HistoryComboPanel(JTextComponent textComponent) {
		this.textComponent = textComponent;
		createComponents();
		layoutComponents();
		init();
	}

	private void createComponents() {
		comboBox = ComponentFactory.newComboBoxBase();
		comboBox.setEditable(true);
		matchCaseBox = ComponentFactory.newRadioButton("Match Case");
		wholeWordsBox = ComponentFactory.newRadioButton("Match Whole Words");
		nextButton = ComponentFactory.newButtonWithText("Find Next");
		previousButton = ComponentFactory.newButtonWithText("Find Previous");
		clearButton = ComponentFactory.newButtonWithTip("Clear", "Forget the recent words");

		nextButton.addActionListener(new ComboActionForwarder(this));
		previousButton.addActionListener(new SecondaryActionForwarder(this));
		clearButton.addActionListener(new ClearActionForwarder(this));
		matchCaseBox.addActionListener(new FilterActionForwarder(this));
		wholeWordsBox.addActionListener(new FilterActionForwarder(this));
		comboBox.getEditor().getEditorComponent().addFocusListener(new OwnerFocusLostForwarder(this));
		comboBox.getEditor().getEditorComponent().addMouseListener(new OwnerMouseClickListener(this));
	}

	private void layoutComponents() {
		setLayout(new MigLayout("", "[][:150:,grow,fill][]", "[][][]"));
		add(ComponentFactory.newLabelWithText("Find"), "align right");
		add(comboBox);
		add(nextButton, "growx, wrap");
		add(matchCaseBox, "skip 1, split 2");
		add(wholeWordsBox);
		add(previousButton, "growx, wrap");
		add(clearButton, "skip 2, growx");
	}

	/**
	 * Loads the history and options; the text selected in the editor, if any, is put in the find
	 * field. The combo listener is added last so that this set-up finds nothing.
	 */
	private void init() {
		history = new MRUEntries("FIND_WORDS", 10);
		populateHistory();
		String selected = textComponent.getSelectedText();
		if (selected != null && selected.length() > 0) {
			comboBox.setSelectedItem(selected);
		}
		setTarget((String) comboBox.getSelectedItem());
		matchCaseBox.init("SEARCH_CASE_SENSITIVE", "Match Case", false);
		wholeWordsBox.init("SEARCH_MATCH_WHOLE_WORDS", "Match Whole Words", false);
		applyOptions();
		comboBox.addActionListener(new ComboAddListener(this));
		EventQueue.invokeLater(new ComboFocusRunnable(this, comboBox));
	}

	private void populateHistory() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		for (String word : (List<String>) (List) history.getEntries()) {
			model.addElement(word);
		}
		comboBox.setModel(model);
	}

	private void applyOptions() {
		finder.setMatchCase(matchCaseBox.isSelected());
		finder.setWholeWords(wholeWordsBox.isSelected());
	}

	/**
	 * Sets the word to find and shows it to the acceptor.
	 */
	private void setTarget(String text) {
		target = (text == null) ? "" : text;
		finder.setTarget(target);
		if (acceptor != null) {
			acceptor.accept(target);
		}
	}

	/**
	 * @param newAcceptor
	 *          is told each new word to find, at once with the current one.
	 */
	public void setAcceptor(Acceptor newAcceptor) {
		acceptor = newAcceptor;
		acceptor.accept(target);
	}

	public JButton getDefaultButton() {
		return nextButton;
	}

	/**
	 * Searches from the end (forward) or start (backward) of the selection and selects the hit. An
	 * empty word finds nothing; a miss beeps and leaves the selection alone.
	 */
	private void find(boolean forward) {
		if (target.length() == 0) {
			return;
		}
		finder.setText(textComponent.getText());
		int location;
		if (forward) {
			finder.setLocation(textComponent.getSelectionEnd());
			location = finder.findNext();
		} else {
			finder.setLocation(textComponent.getSelectionStart());
			location = finder.findPrevious();
		}
		if (location < 0) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		textComponent.setCaretPosition(location);
		textComponent.moveCaretPosition(location + target.length());
		textComponent.getCaret().setSelectionVisible(true);
	}

	/** A word typed or chosen in the find field has been added to the history: find it. */
	void notifyEntryAdded(String text) {
		setTarget(text);
		find(true);
	}

	/** Find Next. */
	void handleAction(ActionEvent e) {
		setTarget((String) comboBox.getEditor().getItem());
		find(true);
	}

	/** Find Previous. */
	void handleSecondaryAction(ActionEvent e) {
		setTarget((String) comboBox.getEditor().getItem());
		find(false);
	}

	/** Clear: empties the find field and forgets the recent words. */
	void handleClearAction(ActionEvent e) {
		history.removeEntries("FIND_WORDS_");
		comboBox.setModel(new DefaultComboBoxModel());
		setTarget("");
	}

	/** Match case or whole words changed. */
	void handleFilterAction(ActionEvent e) {
		applyOptions();
	}

	/** Text typed in the find field counts as the word to find once the field loses focus. */
	void handleFocusLost(FocusEvent e) {
		setTarget((String) comboBox.getEditor().getItem());
	}

	/** A double click in the find field fetches the text selected in the editor. */
	void handleMouseClick(MouseEvent e) {
		String selected = textComponent.getSelectedText();
		if (e.getClickCount() == 2 && selected != null && selected.length() > 0) {
			comboBox.getEditor().setItem(selected);
			setTarget(selected);
		}
	}

	/**
	 * Saves both options and the history of words.
	 */
	public void saveSettings() {
		matchCaseBox.saveSettings();
		wholeWordsBox.saveSettings();
		history.saveEntries();
	}
}
