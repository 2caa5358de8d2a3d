/*
 * Forwards each action event unchanged to the panel's onFourthAction method. The panel is fixed
 * when the listener is constructed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerFourthActionListener implements ActionListener {
    final DetailsPanel panel;

    OwnerFourthActionListener(DetailsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onFourthAction(ae);
    }
}
