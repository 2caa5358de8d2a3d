package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Visible?" check box of a tab name setting: passes the toggle to the panel.
 */
class VisibleCheckBoxListener implements ActionListener {

	final TabNamePanel panel;

	VisibleCheckBoxListener(TabNamePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onVisibleToggled(e);
	}
}
