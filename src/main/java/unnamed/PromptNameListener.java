package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a new prompt set of one type (the New sub-menu).
 */
class PromptNameListener implements ActionListener {

	final PromptSetPanel owner;
	final String type;

	PromptNameListener(PromptSetPanel owner, String type) {
		this.owner = owner;
		this.type = type;
	}

	public void actionPerformed(ActionEvent e) {
		owner.createNewPromptSet(type);
	}
}
