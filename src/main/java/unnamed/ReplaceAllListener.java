package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Replace All" button of the story-wide replace panel: asks for confirmation, then replaces.
 */
class ReplaceAllListener implements ActionListener {

	final FindReplacePanel2 panel;

	ReplaceAllListener(FindReplacePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.confirmReplaceAll();
	}
}
