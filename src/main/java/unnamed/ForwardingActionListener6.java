/*
 * Forwards each action event to the color chooser panel's `applyChosenColor`.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener6 implements ActionListener {
	final ColorChooserPanel target;
	ForwardingActionListener6(ColorChooserPanel target) {
		this.target = target;
	}					 

	public void actionPerformed(ActionEvent e) {
		target.applyChosenColor();
	}
}
