package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Small icon size button (24 pixels): passes the click to the panel's handler.
 */
class SmallIconListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	SmallIconListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSmallIconSelected(e);
	}
}
