/*
 * Validates the owner's story board view when the action fires, so its component layout is worked
 * out again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Redraws the view of the Story Board.
 *
 */

class StoryBoardRedrawListener implements ActionListener {

	final StoryBoardDialog owner;

	StoryBoardRedrawListener(final StoryBoardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.view.validate();
	}

}
