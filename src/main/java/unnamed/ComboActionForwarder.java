/*
 * Holds one HistoryComboPanel and routes every action event to its handleAction method, so the
 * panel's own handler can serve as an ActionListener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel
 */
class ComboActionForwarder implements ActionListener {

    final HistoryComboPanel panel;

    ComboActionForwarder(HistoryComboPanel historycombopanel) {
        panel = historycombopanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.handleAction(e);
    }
}
