/*
 * Opens a new analysis dialog for the given document each time the action fires; the action is
 * enabled from construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that brings up the analysis dialog.
 * 
 */
public class ShowDialogAction4 extends AbstractAction {

	private final Document2 document;
	
	public ShowDialogAction4(Document2 document) {
		this.document = document;
		setEnabled(true);
	}

	public void actionPerformed(ActionEvent e) {
		AnalysisDialog dialog = new AnalysisDialog(document);
		dialog.setVisible(true);
	}
}
