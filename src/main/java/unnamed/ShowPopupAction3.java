/*
 * Opens a given popup menu beside the component that fired the action, 20 pixels right of and
 * below that component's top-left corner. The event source must be a JComponent, otherwise the
 * cast throws a ClassCastException.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class ShowPopupAction3 extends AbstractAction {
  ShowPopupAction3(final RelationshipGraphPanel owner, final JPopupMenu popupMenu) {
    super();
    this.owner = owner;
    this.popupMenu = popupMenu;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    final JComponent comp = (JComponent) event.getSource();
    popupMenu.show(comp, 20, 20);
  } // -------------------------------------------------------------------------------- actionPerformed ----- //

  // ------------------------------------------ //

  private final JPopupMenu popupMenu;
  private final RelationshipGraphPanel owner;

} // end of ShowPopupAction3
