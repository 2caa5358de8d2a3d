/*
 * Action that switches the owning panel's graph into scene mode when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction extends AbstractAction {
	final ConflictGraphPanel2 owner;

	NextPageAction(ConflictGraphPanel2 panel) {
		super();
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
	    owner.graph.useSceneMode();
	}
}
