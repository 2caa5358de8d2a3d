package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the appearance settings (theme, fonts, colours, tabs) of the main window. The event is
 * not read, so it may be null.
 */
public class AppearanceAction extends AbstractAction {

	private final MainWindow frame;

	public AppearanceAction(MainWindow frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		AppearanceSettingsPanel dialog = new AppearanceSettingsPanel(frame);
		dialog.setVisible(true);
	}
}
