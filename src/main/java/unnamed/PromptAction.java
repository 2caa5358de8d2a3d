package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Works through one prompt set for a story element: opens the prompt viewer on the set, with the
 * prompts written for the element's name and gender; the replies go to the clipboard for the
 * story.
 */
public class PromptAction extends AbstractAction {

	private final String fileName;
	private Gender gender = Gender.Unknown;
	private String name = null;

	/**
	 * @param fileName path of the prompt set file
	 */
	public PromptAction(String fileName) {
		super(new PromptRepository().getValue(fileName));
		this.fileName = fileName;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void actionPerformed(ActionEvent e) {
		PromptViewerDialog viewer = new PromptViewerDialog(MainWindow.getInstance());
		// The name and gender reach the prompts when the file is opened, so they go first.
		viewer.setGender(gender);
		viewer.setName(name);
		viewer.openFile(fileName);
		viewer.setVisible(true);
	}
}
