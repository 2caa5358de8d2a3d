package unnamed;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Keeps the text the user selects in a rich text panel in its history of selected text.
 */
class SelectionHistoryCaretListener implements CaretListener {

	final RichTextPanel panel;

	SelectionHistoryCaretListener(RichTextPanel panel) {
		this.panel = panel;
	}

	public void caretUpdate(CaretEvent e) {
		if (e.getDot() != e.getMark()) {
			String text = panel.textPane.getSelectedText();
			if (text != null && text.trim().length() > 0) {
				panel.selectedTextHistory.addEntry(text.trim());
			}
		}
	}
}
