/*
 * Passes each mouse click straight to the CharacterView's processMouseClick. All other mouse
 * events are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the owning view.
 */

class MouseClickAdapter extends MouseAdapter {
    final CharacterView owner;

    MouseClickAdapter(CharacterView view) {
        this.owner = view;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.processMouseClick(e);
    }

}
