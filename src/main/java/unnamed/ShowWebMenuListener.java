/*
 * Toolbar listener that passes each action event unchanged to the owning toolbar's showWebMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowWebMenuListener implements ActionListener {
    final EditorToolBar  owner;

    ShowWebMenuListener(EditorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showWebMenu(e);
    }
}
