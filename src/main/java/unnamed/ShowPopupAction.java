/*
 * The event source must be a JButton, or the cast throws. The menu opens 20 pixels right of and 20
 * pixels below the button's top-left corner, in the button's coordinates.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Shows the popup menu at the clicked button.
 */
class ShowPopupAction extends AbstractAction {
    final JPopupMenu m;

    final RelationshipGraphPanel owner;


    ShowPopupAction(RelationshipGraphPanel relationshipGraphPanel, JPopupMenu m) {
        super();
        owner = relationshipGraphPanel;
        this.m = m;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        JButton source = (JButton) e.getSource();
        m.show(source, 20, 20);
    }
}
