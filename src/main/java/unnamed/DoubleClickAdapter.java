package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 ********************************************************************************************
 * Detects a double-click and ignores anything else.
 */
class DoubleClickAdapter
    extends MouseAdapter {
    /**
     * Parent that requests IO.
     */
    final LinkSelectorDialog owner;
    /**
     * ******************************************************************************************
     *
     * @param owner Parent dialog that requests events.
     */
    DoubleClickAdapter(LinkSelectorDialog owner) {
        this.owner = owner;
    }
    /**
     * ******************************************************************************************
     *
     * @param e Mouse event source.
     */
    public void mouseClicked(MouseEvent e) {
        // Any click count of two or more accepts; single clicks do nothing.
        if (e.getClickCount() >= 2) {
            // Accepted is set before confirm so the owner already sees it while confirming.
            this.owner.setAccepted(true);
            this.owner.confirm();
        }
    }
}
