package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Show tree icons" check box: passes the click to the panel's handler.
 */
class ShowTreeIconsListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	ShowTreeIconsListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onShowTreeIconsChanged(e);
	}
}
