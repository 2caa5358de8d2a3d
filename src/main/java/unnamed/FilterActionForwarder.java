/*
 * Action listener that passes each action event, unchanged, to the handleFilterAction method of
 * the HistoryComboPanel it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterActionForwarder implements ActionListener {

    final HistoryComboPanel panel;

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.handleFilterAction(e);
    }

    FilterActionForwarder(HistoryComboPanel historycombopanel) {
        panel = historycombopanel;
    }
}
