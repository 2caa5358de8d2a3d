package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Deletes the prompt set whose path is the menu item's name (the Delete sub-menus).
 */
class DeletePromptListener implements ActionListener {

	final PromptSetPanel owner;
	final JMenuItem item;

	DeletePromptListener(PromptSetPanel owner, JMenuItem item) {
		this.owner = owner;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		owner.delete(AppPaths.getPromptsPath() + item.getName());
	}
}
