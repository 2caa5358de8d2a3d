/*
 * A Swing action that runs its owner's `execute` each time it is fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExecuteAction extends AbstractAction {
	final ExecutableTarget owner;
	ExecuteAction(ExecutableTarget newOwner) {
		owner = newOwner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.execute();
	}
}
