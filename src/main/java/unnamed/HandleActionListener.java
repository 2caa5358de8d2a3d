package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the owner's new-picture handler.
 */
class HandleActionListener
        implements ActionListener {

    final PicturePanel owner;

    HandleActionListener(PicturePanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onNewPicture(event);
    }
}
