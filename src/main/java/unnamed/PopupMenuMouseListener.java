/*
 * Mouse listener that opens a given popup menu at the pointer position.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupMenuMouseListener extends MouseAdapter {
	
	private final JPopupMenu menu;

	public PopupMenuMouseListener(PreferencesWindow preferencesWindow, final JPopupMenu menu) {
		super();
		owner = preferencesWindow;
		this.menu = menu;
	}

	final PreferencesWindow owner;

	@Override
	public void mousePressed(MouseEvent event) {
		// Shown on both press and release with no popup-trigger check, so any mouse button opens
		// the menu.
		showPopup(event);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		showPopup(event);
	}

	private void showPopup(MouseEvent event) {
		menu.show(event.getComponent(),  event.getX(), event.getY());
	}

}
