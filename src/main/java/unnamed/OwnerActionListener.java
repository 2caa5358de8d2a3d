package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This Listener is used to handle button clicks so the actions can remain in the owner class.
 */
class OwnerActionListener implements ActionListener {
	final CharacterView owner;


	OwnerActionListener(CharacterView owner) {
		this.owner = owner;
	}


	/**
	 * Every event goes unchanged to the owner's handleAction. No state is kept here.
	 */
	public void actionPerformed(ActionEvent e) {
		this.owner.handleAction(e);
	}

}
