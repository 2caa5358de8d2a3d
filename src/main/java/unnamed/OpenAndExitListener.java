/*
 * Copies the list's selected value into the picker as the replacement, then closes it. There is no
 * selection check, so with nothing selected the value passed is null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenAndExitListener implements ActionListener {
    final SynonymPopupList picker;

    OpenAndExitListener(SynonymPopupList pick) {
        picker = pick;
    }

    public void actionPerformed(ActionEvent e) {
        picker.updateReplacement((String) picker.list.getSelectedValue());
        picker.exit();
    }
}
