package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Opens the prompt set whose path is the menu item's name (the Open sub-menus).
 */
class OpenPromptListener implements ActionListener {

	final PromptSetPanel owner;
	final JMenuItem item;

	OpenPromptListener(PromptSetPanel owner, JMenuItem item) {
		this.owner = owner;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// The item names hold bare file names, so the prompts folder is put in front.
		owner.loadFile(AppPaths.getPromptsPath() + item.getName());
	}
}
