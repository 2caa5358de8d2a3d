/*
 * Passes each action event on to the owning PicturePanel's onResizeToggled handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwardListener
        implements ActionListener {

    final PicturePanel owner;

    ActionForwardListener(PicturePanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onResizeToggled(event);
    }
}
