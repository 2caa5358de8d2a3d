package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the prompt set being edited under a new title (the Save As menu item).
 */
class OwnerDeleteListener implements ActionListener {

	final PromptSetPanel owner;

	OwnerDeleteListener(PromptSetPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.saveAs();
	}
}
