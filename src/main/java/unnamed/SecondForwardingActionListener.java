package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the underline toggle handler of a FontChooserPanel.
 *
 */

class SecondForwardingActionListener implements ActionListener {
	
	final FontChooserPanel target;

	/**
	 * Keeps the panel so each action event reaches its underline handler unchanged.
	 */
	SecondForwardingActionListener(final FontChooserPanel owner) {
		this.target = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		target.onUnderlineToggled(e);
	}

}
