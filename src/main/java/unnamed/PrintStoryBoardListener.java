/*
 * Prints the story board when its print action fires, passing the component shown by the dialog's
 * view to ComponentPrinter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the story board.
 */
class PrintStoryBoardListener implements ActionListener {

	final StoryBoardDialog owner;

	PrintStoryBoardListener(StoryBoardDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// The view is fetched at each click, so what the board shows at that moment is printed.
		ComponentPrinter.printComponent(owner.view.getView());
	}
}
