package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The one and a half line spacing button: stores the spacing the selected button stands for.
 */
class OneAndHalfSpacingListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	OneAndHalfSpacingListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.saveLineSpacing();
	}
}
