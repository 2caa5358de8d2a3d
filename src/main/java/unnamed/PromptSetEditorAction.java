/*
 * Opens a new prompt set editor dialog each time the action runs.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the prompt set editor.
 */
public class PromptSetEditorAction extends AbstractAction {

	public PromptSetEditorAction() {
		// This text is the action's name, which menus and buttons built from the action show as
		// their label.
		super("Edit Prompt Sets");
	}

	public void actionPerformed(ActionEvent e) {
		PromptSetEditorDialog dialog = new PromptSetEditorDialog();
		dialog.setVisible(true);
	}
}
