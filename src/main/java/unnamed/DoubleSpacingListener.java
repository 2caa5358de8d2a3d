package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The double line spacing button: stores the spacing the selected button stands for.
 */
class DoubleSpacingListener implements ActionListener {

	final AppearanceSettingsPanel panel;

	DoubleSpacingListener(AppearanceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.saveLineSpacing();
	}
}
