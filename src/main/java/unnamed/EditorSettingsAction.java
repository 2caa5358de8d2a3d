/*
 * Action that opens a new "Editor Settings" dialog each time it fires. It keeps a reference to the
 * frame it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorSettingsAction extends AbstractAction {
		
	final EditorFrame owner;

	EditorSettingsAction(EditorFrame frame) {
		super();
		
		owner = frame;
	}

	public void actionPerformed(ActionEvent ae) {
		
		SettingsDialog2 dialog = new SettingsDialog2("Editor Settings");
		dialog.setVisible(true);
	}
}
