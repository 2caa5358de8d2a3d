package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Creates a character from add-on data, in the add-on character generator dialog.
 */
public class ExportFormat extends AbstractAction {

	private final MainWindow frame;

	private final Document2 story;

	public ExportFormat(MainWindow frame, Document2 story) {
		this.frame = frame;
		this.story = story;
	}

	public void actionPerformed(ActionEvent e) {
		AddOnCharacterGeneratorDialog dialog = new AddOnCharacterGeneratorDialog(frame, story);
		dialog.setVisible(true);
	}
}
