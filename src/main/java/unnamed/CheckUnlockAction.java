/*
 * Opens the unlock dialog. When RegistrationValidator reports isLocked as true, the user must
 * first confirm, and any answer other than result 0 cancels the action.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CheckUnlockAction extends AbstractAction {
    public CheckUnlockAction() {
        super();
    }

    public void actionPerformed(ActionEvent actionEvent) {
        boolean ok = true;

        if (new RegistrationValidator().isLocked()) {
            ok = Dialogs.yesNoDialog(
                    "This application is already unlocked\nDo you want to continue?", "Already Unlocked. Continue?", true) ==
                 0;
        }

        if (ok) {
            new UnlockDialog().setVisible(true);
        }
    }
}
