package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that opens the story-wide find and replace ("Global Replace").
 */
public class ReplaceDialog extends AbstractAction {

	private final Document2 story;

	public ReplaceDialog(Document2 story) {
		this.story = story;
	}

	public void actionPerformed(ActionEvent e) {
		ReplaceAllDialog dialog = new ReplaceAllDialog(story);
		dialog.setVisible(true);
	}
}
