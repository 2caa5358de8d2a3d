package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the history panel's secondary-action handler, or to the event
 * summary dialog's event toggle handler, whichever it was built for.
 */
class SecondaryActionForwarder implements ActionListener {

    final HistoryComboPanel panel;
    final EventSummaryDialog dialog;

    SecondaryActionForwarder(HistoryComboPanel historycombopanel) {
        panel = historycombopanel;
        dialog = null;
    }

    SecondaryActionForwarder(EventSummaryDialog caller) {
        panel = null;
        dialog = caller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event unchanged.
        if (panel != null) {
            panel.handleSecondaryAction(e);
        } else {
            dialog.onEventsToggled(e);
        }
    }
}
