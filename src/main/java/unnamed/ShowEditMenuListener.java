/*
 * Toolbar listener that passes each action event unchanged to the owning toolbar's showEditMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowEditMenuListener implements ActionListener {
    final EditorToolBar  owner;

    ShowEditMenuListener(EditorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showEditMenu(e);
    }
}
