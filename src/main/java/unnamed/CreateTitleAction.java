/*
 * Action that builds and shows a fresh TitleGeneratorDialog for the held document each time it
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CreateTitleAction extends AbstractAction {
	
	private final Document2 document;

	public CreateTitleAction(Document2 document) {
		super();
		
		this.document = document;
	}

	public void actionPerformed(ActionEvent event) {
		TitleGeneratorDialog dialog = new TitleGeneratorDialog(document);
		dialog.setVisible(true);
	}

}
