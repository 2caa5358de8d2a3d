package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Large icon size button (48 pixels): passes the click to the panel's handler.
 */
class LargeIconListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	LargeIconListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onLargeIconSelected(e);
	}
}
