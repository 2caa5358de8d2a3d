package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, unchanged, to the panel's onAddPrompt (the Add New Prompt button).
 */
class ForwardingActionListener9 implements ActionListener {

	final PromptSetPanel owner;

	ForwardingActionListener9(PromptSetPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onAddPrompt(e);
	}
}
