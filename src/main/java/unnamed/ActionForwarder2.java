/*
 * Forwards each action event it receives, unchanged, to the given relationship panel's add-click
 * handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {
    final RelationshipPanel panel;

    ActionForwarder2(RelationshipPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onAddClicked(e);
    }
}
