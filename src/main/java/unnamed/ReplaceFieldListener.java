package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the word chosen or typed in the replace field of the story-wide replace panel: it goes into
 * the replace history and becomes the replacement.
 */
class ReplaceFieldListener implements ActionListener {

	final FindReplacePanel2 panel;

	ReplaceFieldListener(FindReplacePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String text = (String) panel.replaceField.getSelectedItem();
		// An empty replacement is allowed (it deletes the found text); only null is skipped.
		if (text == null) {
			return;
		}
		panel.replaceHistory.addEntry(text);
		panel.setReplaceText(text);
	}
}
