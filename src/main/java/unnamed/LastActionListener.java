/*
 * Relays each action event, unchanged, to the ItemSelector given at construction by calling its
 * onLastAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LastActionListener implements ActionListener {
    final ItemSelector owner;

    LastActionListener(ItemSelector ownerInstance) {
        owner = ownerInstance;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner. onLastAction(actionEvent);
    }
}
