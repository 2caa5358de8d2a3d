package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the idea generator; each idea the user adds to the story goes to the string handler.
 */
public class CreateItemAction extends AbstractAction {

	private final Project project;
	private final StringHandler handler;

	public CreateItemAction(Project project, StringHandler handler) {
		super("Create " + UiTerms.getCapitalizedIdea());
		this.project = project;
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e) {
		IdeaGeneratorDialog dialog = new IdeaGeneratorDialog();
		dialog.setInput(handler);
		dialog.setVisible(true);
	}
}
