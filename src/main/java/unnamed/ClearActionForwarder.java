/*
 * Action listener that passes each action event, unchanged, to the handleClearAction method of the
 * HistoryComboPanel it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionForwarder implements ActionListener {

    final HistoryComboPanel panel;

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.handleClearAction(e);
    }

    ClearActionForwarder(HistoryComboPanel historycombopanel) {
        panel = historycombopanel;
    }
}
