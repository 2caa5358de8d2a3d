/*
 * Toolbar listener that passes each action event unchanged to the owning toolbar's showLinksMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowLinksMenuListener implements ActionListener {
    final EditorToolBar  owner;

    ShowLinksMenuListener(EditorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showLinksMenu(e);
    }
}
