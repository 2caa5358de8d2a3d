/*
 * Forwards each action event unchanged to the panel's onThirdAction method. The panel is fixed
 * when the listener is constructed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerThirdActionListener implements ActionListener {
    final DetailsPanel panel;

    OwnerThirdActionListener(DetailsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onThirdAction(ae);
    }
}
