package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Medium icon size button (32 pixels): passes the click to the panel's handler.
 */
class MediumIconListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	MediumIconListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onMediumIconSelected(e);
	}
}
