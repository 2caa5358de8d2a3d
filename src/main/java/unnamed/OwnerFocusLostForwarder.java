/*
 * Focus listener that passes each focus-lost event, unchanged, to the handleFocusLost method of
 * the HistoryComboPanel it was built with.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OwnerFocusLostForwarder extends FocusAdapter {

    final HistoryComboPanel panel;

    @Override
    public void focusLost(FocusEvent e) {
        panel.handleFocusLost(e);
    }

    OwnerFocusLostForwarder(HistoryComboPanel historycombopanel) {
        super();
        panel = historycombopanel;
    }
}
