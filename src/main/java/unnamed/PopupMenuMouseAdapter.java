package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the editor's right-click menu over a rich text panel. Platforms differ in which mouse
 * event is the popup trigger, so both press and release are checked.
 */
class PopupMenuMouseAdapter extends MouseAdapter {

	final RichTextPanel panel;

	PopupMenuMouseAdapter(RichTextPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger() && panel.popupMenu != null && panel.popupMenu.getComponentCount() > 0) {
			panel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
