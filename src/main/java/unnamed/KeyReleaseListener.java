package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * react to text having changed
 */
class KeyReleaseListener
        implements KeyListener {

    final SubmissionPanel owner;

    KeyReleaseListener(SubmissionPanel panel) {
        owner = panel;
    }

    public void keyTyped(KeyEvent event) {
    }

    public void keyPressed(KeyEvent event) {
    }

    /**
     * Publishes on every key release, including keys that leave the text unchanged.
     */
    public void keyReleased(KeyEvent event) {
        owner.publishChange();
    }
}
