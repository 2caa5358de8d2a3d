package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Tiny icon size button (16 pixels): passes the click to the panel's handler.
 */
class TinyIconListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	TinyIconListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onTinyIconSelected(e);
	}
}
