package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the prompt set being edited (the Save menu item).
 */
class ResetPromptListener implements ActionListener {

	final PromptSetPanel owner;

	ResetPromptListener(PromptSetPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.save();
	}
}
