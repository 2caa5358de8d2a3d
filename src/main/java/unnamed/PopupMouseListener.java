package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the references editor's Options menu below the button that was clicked.
 */
class PopupMouseListener extends MouseAdapter {

	final ReferencePanel owner;
	final JPopupMenu menu;

	PopupMouseListener(ReferencePanel owner, JPopupMenu menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The right button already shows the menu as the button's component popup menu.
		if (!e.isPopupTrigger() && e.getButton() == MouseEvent.BUTTON1) {
			menu.show(e.getComponent(), 0, e.getComponent().getHeight());
		}
	}
}
