/*
 * Shows the given popup menu when the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

class ShowPopupAction2 extends AbstractAction
{
    final JPopupMenu menu;
    final RelationshipGraphPanel owner;

    ShowPopupAction2(RelationshipGraphPanel owner, JPopupMenu menu)
    {
        super();
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // The event source must be a JButton. The menu appears 20 pixels right of and below the
        // button's top-left corner.
        final JButton b = (JButton) e.getSource();
        menu.show(b, 20, 20);
    }
}
