package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the prompt tester for the prompt being edited (the Test This Prompt button).
 */
class TestPromptAction implements ActionListener {

	final PromptEditorDialog owner;

	TestPromptAction(PromptEditorDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onTestPrompt(e);
	}
}
