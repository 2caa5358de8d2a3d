/*
 * Forwards each action event unchanged to the panel's onFirstAction method. The panel is fixed
 * when the listener is constructed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener2 implements ActionListener {
    final DetailsPanel panel;

    OwnerActionListener2(DetailsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onFirstAction(ae);
    }
}
