package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Syncs the editor's XML text when focus is lost.
 */
class FocusLeaveListener implements FocusListener {
    /**
     * where we came from
     */
    final XmlTextEditor parent;
    /**
     * Create listener for cases when we leave focus.
     */
    FocusLeaveListener(XmlTextEditor thisParent) {
        parent= thisParent;
    }
    
    public void focusGained(FocusEvent e) {
    }

    /**
     * When losing focus always force a sync back to other views.
     * @param e unused
     */
    public void focusLost(FocusEvent e) {
        // Syncs on every focus loss, including temporary ones, even when the text is unchanged.
        parent.syncXmlText();
    }
}
