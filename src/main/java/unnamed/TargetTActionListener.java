/*
 * Forwards every action event it receives to the handler's performFirstAction;
 * TargetIActionListener routes the same handler's second action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetTActionListener implements ActionListener {

    final ActionHandler2 handler;

    TargetTActionListener(ActionHandler2 actionHandler) {
        handler = actionHandler;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        handler.performFirstAction(ev);
    }
}
