/*
 * Shows the spell checker's popup menu over a text pane when a popup-trigger mouse event falls on
 * a word. Clicks, presses and releases all go through one check, since which of them counts as the
 * popup trigger differs by platform. Entering and exiting are ignored.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

public class SpellCheckMouseListener implements MouseListener {
    private SpellCheckController checker = null;

    public SpellCheckMouseListener(SpellCheckController checker) {
        this.checker = checker;
    }

    public void mouseClicked(MouseEvent evt) {
        showPopup(evt);
    }

    public void mousePressed(MouseEvent evt) {
        showPopup(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        showPopup(evt);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Needs a checker and a popup-trigger event, and the event's component must be a JTextPane.
     * The menu appears 10 pixels below the pointer, and then the caret moves to the text offset
     * under the pointer.
     */
    private void showPopup(MouseEvent evt) {
        if ((checker != null) && (evt.isPopupTrigger())) {
            JTextPane textPane = (JTextPane)evt.getComponent();
            Point mouseLoc = new Point(evt.getX(), evt.getY());
            if (checker.isWordAtPoint(mouseLoc)) {
                JPopupMenu popup = checker.createPopupMenu(mouseLoc.x, mouseLoc.y, "Ignore All", "Add",
                                                           "(No suggestions)");
                // A null menu shows nothing and leaves the caret where it was.
                if (popup != null) {
                    popup.show(textPane, mouseLoc.x, mouseLoc.y + 10);
                    textPane.setCaretPosition(modelOffsetAt(textPane, mouseLoc));
                }
            }
        }
    }

    /**
     * Maps the pointer location to a document offset through the pane's UI delegate.
     */
    private int modelOffsetAt(JTextPane textPane, Point point) {
        return textPane.getUI().viewToModel(textPane, point);
    }
}
