package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action of a web look-up item: every invocation runs the owner's look-up.
 */
class WebLookupHandler extends AbstractAction {

	final WebMenuItem owner;

	WebLookupHandler(WebMenuItem owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.performAction();
	}
}
