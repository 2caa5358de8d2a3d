package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * react to text having changed when the focus is lost
 */
class FocusLostListener
        implements FocusListener {


    final SubmissionPanel owner;

    FocusLostListener(SubmissionPanel pane) {
        owner = pane;
    }

    public void focusGained(FocusEvent event) {

    }

    /**
     * Publishes on every focus loss, whether or not the text changed.
     */
    public void focusLost(FocusEvent event) {
        owner.publishChange();
    }

}
