package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a change of the "Match Case" option on to the story-wide replace panel.
 */
class MatchCaseListener implements ActionListener {

	final FindReplacePanel2 panel;

	MatchCaseListener(FindReplacePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.applyOptions();
	}
}
