package unnamed;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.MenuSelectionManager;

import org.bushe.swing.event.EventBus;

/**
 * A submenu listing words for the word at the caret. Clicking a word picks it; a double click or
 * Replace puts it in place of the word in the text.
 */
public class SynonymPopupList extends JMenu {

	final JList list = new JList(new DefaultListModel());
	private String word = "";
	private String replacement = null;

	public SynonymPopupList(int rows, String word) {
		super(word);
		this.word = word;
		list.setVisibleRowCount(rows);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addMouseListener(new ListDoubleClickListener(this));
		JButton replace = new JButton("Replace");
		replace.addActionListener(new OpenAndExitListener(this));
		add(new JScrollPane(list));
		add(replace);
	}

	/**
	 * Sets the title of the submenu.
	 */
	public void setWord(String word) {
		this.word = word;
		setText(word);
	}

	public void setList(List words) {
		DefaultListModel model = (DefaultListModel) list.getModel();
		model.removeAllElements();
		for (Object w : words) {
			model.addElement(w);
		}
		replacement = null;
	}

	void updateReplacement(String word) {
		replacement = word;
	}

	/**
	 * Closes the menu and, when a word was picked, has it replace the word in the text.
	 */
	void exit() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		if (replacement != null) {
			EventBus.publish(new StringPair(word, replacement));
		}
	}
}
