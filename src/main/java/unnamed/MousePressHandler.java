/*
 * Reacts only to mouse presses, handing each pressed event to the owning PromptSetPanel's
 * showPopup; other mouse events do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressHandler extends MouseAdapter {
    final PromptSetPanel owner;

    MousePressHandler(PromptSetPanel ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        owner.showPopup(mouseEvent);
    }
}
