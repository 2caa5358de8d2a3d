/*
 * Action that switches the owning panel's graph into chapter mode when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousPageAction extends AbstractAction {
	final ConflictGraphPanel2 owner;

	PreviousPageAction(ConflictGraphPanel2 panel) {
		super();
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
	    owner.graph.useChapterMode();
	}
}
