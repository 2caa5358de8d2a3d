package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionForwarder implements ActionListener {

    final HistoryComboPanel panel;

    SecondaryActionForwarder(HistoryComboPanel historycombopanel) {
        panel = historycombopanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event unchanged to handleSecondaryAction.
        panel.handleSecondaryAction(e);
    }
}
