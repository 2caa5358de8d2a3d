package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the owner's clear-picture handler.
 */
class InvokeActionListener
        implements ActionListener {
    final PicturePanel owner;


    InvokeActionListener(PicturePanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onClearPicture(event);
    }

}
