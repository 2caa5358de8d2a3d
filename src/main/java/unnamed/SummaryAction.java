package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the summary of the story's events, with the ages of the characters taking part.
 */
public class SummaryAction extends AbstractAction {
	private final Document2 document;

	public SummaryAction(Document2 document) {
		this.document = document;
	}

	public void actionPerformed(ActionEvent e) {
		StoryHolder.createStory(document.getRoot());
		EventSummaryDialog dialog = new EventSummaryDialog(document);
		dialog.setVisible(true);
	}
}
