/*
 * Forwards each action event unchanged to the panel's onSecondAction method. The panel is fixed
 * when the listener is constructed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerSecondActionListener implements ActionListener {
    final DetailsPanel panel;

    OwnerSecondActionListener(DetailsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onSecondAction(ae);
    }
}
