package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Gives every chapter and scene card of the story board the current default chapter and scene
 * colours.
 */
class ApplyDefaultColorsListener implements ActionListener {

	final StoryBoardDialog owner;

	ApplyDefaultColorsListener(StoryBoardDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.view.refreshColors();
	}
}
