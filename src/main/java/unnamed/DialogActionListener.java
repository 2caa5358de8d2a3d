/*
 * Forwards every action event it receives to the DateTimeDialog given at construction, through
 * that dialog's handleAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {
    final DateTimeDialog dialog;

    @SuppressWarnings("synthetic-access")
    DialogActionListener(final DateTimeDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
	dialog.handleAction(e);
    }
}
