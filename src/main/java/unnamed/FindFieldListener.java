package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the word chosen or typed in the find field of the story-wide replace panel: it goes into the
 * find history and becomes the text to replace.
 */
class FindFieldListener implements ActionListener {

	final FindReplacePanel2 panel;

	FindFieldListener(FindReplacePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String text = (String) panel.findField.getSelectedItem();
		// Null or empty selections are neither recorded nor set as the find text.
		if (text != null && !text.equals("")) {
			panel.findHistory.addEntry(text);
			panel.setFindText(text);
		}
	}
}
