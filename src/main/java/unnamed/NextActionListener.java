/*
 * Relays each action event, unchanged, to the ItemSelector given at construction by calling its
 * onNextAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextActionListener implements ActionListener {
    final ItemSelector owner;

    NextActionListener(ItemSelector ownerInstance) {
        owner = ownerInstance;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner. onNextAction(actionEvent);
    }
}
