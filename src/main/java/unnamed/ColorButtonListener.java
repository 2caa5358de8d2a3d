/*
 * Makes a button's background colour the chooser's current colour; the event source must be a
 * JButton, or the cast fails.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ColorButtonListener implements ActionListener {

    final ColorChooserDialog owner;

    ColorButtonListener(final ColorChooserDialog owner) {
	this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
	Color c = ((JButton) evt.getSource()).getBackground();
	owner.setColor(c);
    }
}
