package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import mru.MRUEntries;

import net.miginfocom.swing.MigLayout;

/**
 * Find and replace panel for one text component: find and replace fields with a history of recent
 * words, match options, and buttons to find the next or previous hit, replace it, or replace every
 * hit. Observers get a short report, e.g. "Replaced 'x' with 'y' 4 times."
 */
public class FindReplacePanel extends JPanel {

	JComboBox findCombo;
	JComboBox replaceCombo;
	MRUEntries findHistory = null;
	MRUEntries replaceHistory = null;
	private PersistentCheckBox matchCaseBox;
	private PersistentCheckBox wholeWordsBox;
	private JButton findNextButton;
	private JButton findPreviousButton;
	private JButton replaceButton;
	private JButton replaceAllButton;

	private JTextComponent textComponent = null;
	private final TextFinder finder = new TextFinder();
	private final ObserverList log = new ObserverList();
	private String findText = "";
	private String replaceText = "";
	private int searchStart;

	/**
	 * @param component
	 *          the text to search and change; its selection is the first word to find.
	 */
	public FindReplacePanel(JTextComponent component) {
		this(component.getSelectedText(), component.getSelectionStart());
		textComponent = component;
	}

	/**
	 * @param selectedText
	 *          the first word to find, or null.
	 * @param offset
	 *          where the first search starts in the text.
	 */
	public FindReplacePanel(String selectedText, int offset) {
		searchStart = offset;
		createComponents();
		layoutComponents();
		init(selectedText);
	}

	private void createComponents() {
		findCombo = ComponentFactory.newComboBoxBase();
		replaceCombo = ComponentFactory.newComboBoxBase();
		findCombo.setEditable(true);
		replaceCombo.setEditable(true);
		matchCaseBox = ComponentFactory.newRadioButton("Match Case");
		wholeWordsBox = ComponentFactory.newRadioButton("Match Whole Words");
		findNextButton = ComponentFactory.newButtonWithText("Find Next");
		findPreviousButton = ComponentFactory.newButtonWithText("Find Previous");
		replaceButton = ComponentFactory.newButtonWithText("Replace");
		replaceAllButton = ComponentFactory.newButtonWithText("Replace All");

		matchCaseBox.addActionListener(new RefreshListener(this));
		wholeWordsBox.addActionListener(new ReloadListener(this));
		findNextButton.addActionListener(new NextListener(this));
		findPreviousButton.addActionListener(new FindPreviousListener(this));
		replaceButton.addActionListener(new ReplaceNextListener(this));
		replaceAllButton.addActionListener(new PanelActionForwarder(this));
	}

	private void layoutComponents() {
		setLayout(new MigLayout("", "[][:150:,grow,fill][]", "[][][][]"));
		add(ComponentFactory.newLabelWithText("Find"), "align right");
		add(findCombo);
		add(findNextButton, "growx, wrap");
		add(matchCaseBox, "skip 1, split 2");
		add(wholeWordsBox);
		add(findPreviousButton, "growx, wrap");
		add(ComponentFactory.newLabelWithText("Replace"), "align right");
		add(replaceCombo);
		add(replaceButton, "growx, wrap");
		add(replaceAllButton, "skip 2, growx");
	}

	/**
	 * Loads both histories and the options. The field listeners are added last, so the set-up
	 * reaches none of them.
	 */
	private void init(String selectedText) {
		findHistory = new MRUEntries("FIND_WORDS", 10);
		replaceHistory = new MRUEntries("REPLACE_WORDS", 10);
		findCombo.setModel(newModel(findHistory));
		replaceCombo.setModel(newModel(replaceHistory));
		if (selectedText != null && selectedText.length() > 0) {
			findCombo.setSelectedItem(selectedText);
		}
		setFindText((String) findCombo.getSelectedItem());
		setReplaceText((String) replaceCombo.getSelectedItem());
		matchCaseBox.init("SEARCH_CASE_SENSITIVE", "Match Case", false);
		wholeWordsBox.init("SEARCH_MATCH_WHOLE_WORDS", "Match Whole Words", false);
		applyOptions();
		findCombo.addActionListener(new ComboAddListener2(this));
		replaceCombo.addActionListener(new ComboEntryListener(this));
		EventQueue.invokeLater(new PanelFocusRunnable(this, findCombo));
	}

	private DefaultComboBoxModel newModel(MRUEntries history) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		for (String word : (List<String>) (List) history.getEntries()) {
			model.addElement(word);
		}
		return model;
	}

	final void setFindText(String text) {
		findText = (text == null) ? "" : text;
		finder.setTarget(findText);
		log.notifyObservers(describeReplacement());
	}

	final void setReplaceText(String text) {
		replaceText = (text == null) ? "" : text;
		log.notifyObservers(describeReplacement());
	}

	private String describeReplacement() {
		return "Replace '" + findText + "' with '" + replaceText + "'";
	}

	final void applyOptions() {
		finder.setMatchCase(matchCaseBox.isSelected());
		finder.setWholeWords(wholeWordsBox.isSelected());
	}

	/**
	 * Words typed in the fields count even when Enter was not pressed.
	 */
	private void readFields() {
		setFindText((String) findCombo.getEditor().getItem());
		setReplaceText((String) replaceCombo.getEditor().getItem());
	}

	/**
	 * Selects the next hit after the selection, or the previous one before it. The first search
	 * starts at the offset the panel was given, so a selected word is found first.
	 */
	private void find(boolean forward) {
		if (findText.length() == 0) {
			return;
		}
		int start = forward ? textComponent.getSelectionEnd() : textComponent.getSelectionStart();
		if (searchStart >= 0) {
			start = searchStart;
			searchStart = -1;
		}
		finder.setText(textComponent.getText());
		finder.setLocation(start);
		int location = forward ? finder.findNext() : finder.findPrevious();
		if (location < 0) {
			log.notifyObservers("'" + findText + "' not found");
			return;
		}
		textComponent.setCaretPosition(location);
		textComponent.moveCaretPosition(location + findText.length());
		textComponent.getCaret().setSelectionVisible(true);
	}

	final void findNext(ActionEvent evt) {
		readFields();
		find(true);
	}

	final void findPrevious(ActionEvent evt) {
		readFields();
		find(false);
	}

	/**
	 * Replaces the selected hit, if the selection is one, then finds the next.
	 */
	final void replaceNext(ActionEvent evt) {
		readFields();
		String selected = textComponent.getSelectedText();
		if (selected != null && (matchCaseBox.isSelected() ? selected.equals(findText) : selected.equalsIgnoreCase(findText))) {
			textComponent.replaceSelection(replaceText);
			searchStart = -1;
		}
		find(true);
	}

	/**
	 * Replaces every hit in the text and reports how many there were.
	 */
	final void replaceAll(ActionEvent evt) {
		readFields();
		if (findText.length() == 0) {
			return;
		}
		ReplacerBase replacer = new ReplacerBase();
		replacer.setTarget(findText);
		replacer.setReplacement(replaceText);
		replacer.setMatchCase(matchCaseBox.isSelected());
		replacer.setWholeWords(wholeWordsBox.isSelected());
		int count = replacer.replaceAll(textComponent);
		findHistory.addEntry(findText);
		replaceHistory.addEntry(replaceText);
		log.notifyObservers("Replaced '" + findText + "' with '" + replaceText + "' " + count
				+ (count == 1 ? " time." : " times."));
	}

	/**
	 * @param status
	 *          is told the current find and replace words at once and every report after.
	 */
	public void onSelectionChanged(Acceptor status) {
		log.addObserver(status);
		status.accept(describeReplacement());
	}

	JButton getReplaceButton() {
		return replaceButton;
	}

	/**
	 * Saves both options and both histories.
	 */
	protected void saveSettings() {
		matchCaseBox.saveSettings();
		wholeWordsBox.saveSettings();
		findHistory.saveEntries();
		replaceHistory.saveEntries();
	}
}
