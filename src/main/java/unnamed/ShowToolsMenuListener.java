/*
 * Toolbar listener that passes each action event unchanged to the owning toolbar's showToolsMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowToolsMenuListener implements ActionListener {
    final EditorToolBar  owner;

    ShowToolsMenuListener(EditorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showToolsMenu(e);
    }
}
