package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the bold toggle handler of a FontChooserPanel.
 *
 */

class ForwardingActionListener3 implements ActionListener {
	
	final FontChooserPanel target;

	/**
	 * Keeps the panel so each action event reaches its bold handler unchanged.
	 */
	ForwardingActionListener3(final FontChooserPanel owner) {
		this.target = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		target.onBoldToggled(e);
	}

}
