/*
 * Action listener that calls refresh on the Refreshable supplied at construction each time an
 * action event arrives, ignoring the event's contents.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class InvokeActionListener3 implements ActionListener {

    final Refreshable action;
    final ExportSetupDialog owner;

     InvokeActionListener3(ExportSetupDialog owner, Refreshable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        action.refresh();
    }
}
