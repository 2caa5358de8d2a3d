/*
 * Action listener that hides its dialog and then disposes it, whichever component fired the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener {
    final JDialog dialog;


    DialogCloseListener(JDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        this.dialog.setVisible(false);
        this.dialog.dispose();
    }
}
