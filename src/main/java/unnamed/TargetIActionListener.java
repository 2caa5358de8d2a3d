/*
 * Forwards every action event it receives to the handler's performSecondAction, leaving all the
 * work to that handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetIActionListener implements ActionListener {

    final ActionHandler2 handler;

    TargetIActionListener(ActionHandler2 actionHandler) {
        handler = actionHandler;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        handler.performSecondAction(ev);
    }
}
