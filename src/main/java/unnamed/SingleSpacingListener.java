package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The single line spacing button: stores the spacing the selected button stands for.
 */
class SingleSpacingListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	SingleSpacingListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.saveLineSpacing();
	}
}
