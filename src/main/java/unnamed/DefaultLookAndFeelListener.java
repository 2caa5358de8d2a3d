package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Default Look and Feel" button: puts the default theme and its colours back.
 */
class DefaultLookAndFeelListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	DefaultLookAndFeelListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.reloadThemeDefaults();
	}
}
