/*
 * Listener that writes its toggle's selected state into the toggle's XML element as a boolean
 * under the given key. It does nothing while that element is null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import xmlutils.XmlUtils;

class CheckBoxListener implements ActionListener {

		final String key;
		final ToggleBox owner;
		
		CheckBoxListener(ToggleBox buttons, String key) {
			this.owner = buttons;
			this.key = key;
		}
		
		public void actionPerformed(ActionEvent ae) {
			if (owner.element != null)
				XmlUtils.setBoolean(owner.element, key, owner.isSelected());
		}
	}
