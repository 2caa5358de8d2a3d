/*
 * Passes each action event unchanged to the owning options dialog's handleAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDialogActionListener implements ActionListener {
    final OptionsDialog owner;

    OptionsDialogActionListener(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.handleAction(actionEvent);
    }
}
