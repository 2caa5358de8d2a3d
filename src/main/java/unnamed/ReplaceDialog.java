package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Action that opens the story-wide find and replace ("Global Replace").
 */
public class ReplaceDialog extends AbstractAction {

	private final JFrame frame;

	private final Document2 story;

	public ReplaceDialog(JFrame frame, Document2 story) {
		this.frame = frame;
		this.story = story;
	}

	public void actionPerformed(ActionEvent e) {
		// The shown editor writes its text into the story first, as Save has it do.
		((MainWindow) frame).refreshActiveTab();
		ReplaceAllDialog dialog = new ReplaceAllDialog(story);
		dialog.setVisible(true);
	}
}
