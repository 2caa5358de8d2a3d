package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Action that opens the story-wide find ("Global Find").
 */
public class FindDialog extends AbstractAction {

	private final JFrame frame;

	private final Document2 story;

	public FindDialog(JFrame frame, Document2 story) {
		this.frame = frame;
		this.story = story;
	}

	public void actionPerformed(ActionEvent e) {
		// The shown editor writes its text into the story first, as Save has it do.
		((MainWindow) frame).refreshActiveTab();
		GlobalFindDialog dialog = new GlobalFindDialog(frame, story.getRoot());
		dialog.setVisible(true);
	}
}
