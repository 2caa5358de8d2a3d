/*
 * Forwards each received action event to the target panel's resetFonts, so a control can trigger a
 * font reset.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate implements ActionListener {

		final AppearanceSettingsPanel target;

		ActionDelegate(AppearanceSettingsPanel target) {
			this.target = target;
		}

		public void actionPerformed(ActionEvent e) {
			target.resetFonts(e);
		}
	}
