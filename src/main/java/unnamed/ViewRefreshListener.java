/*
 * Prints the story board view with its background hidden, then shows the background again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewRefreshListener implements ActionListener {

    final StoryBoardDialog owner;

    ViewRefreshListener(final StoryBoardDialog owner) {
	this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
	owner.view.hideBackground();
	ComponentPrinter.printComponent(owner.view.getView());
	owner.view.showBackground();
    }
}
