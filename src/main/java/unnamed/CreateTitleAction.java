package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CreateTitleAction extends AbstractAction {
	
	private final Document2 x;

	public CreateTitleAction(Document2 x) {
		super();
		
		this.x = x;
	}

	public void actionPerformed(ActionEvent event) {
		// A new dialog is created for each use, so nothing carries over between invocations.
		TitleGeneratorDialog dialog = new TitleGeneratorDialog(x);
		dialog.setVisible(true);
	}

}
