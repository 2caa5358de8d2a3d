/*
 * Action that switches the owning panel's graph into balance mode when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class JumpToEndAction extends AbstractAction {
	final ConflictGraphPanel2 owner;

	JumpToEndAction(ConflictGraphPanel2 panel) {
		super();
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
	    owner.graph.useBalanceMode();
	}
}
