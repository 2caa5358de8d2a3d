/*
 * Marks the owning SelectItemDialog accepted and closes it when a mouse click is the second or
 * later in a rapid series.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * Double-click accepts and closes the owning dialog.
 */
class DoubleClickHandler extends MouseAdapter {

    DoubleClickHandler(SelectItemDialog selectItemDialog) {
        super();
        owner = selectItemDialog;
    }

    @Override
    public void mouseClicked(MouseEvent aEvent) {
        // Triple and later clicks also pass, since getClickCount keeps rising within one rapid
        // series.
        if (aEvent.getClickCount() >= 2) {
            owner.setAccepted(true);
            owner.onClose();
        }
    }

    final SelectItemDialog owner;
}
