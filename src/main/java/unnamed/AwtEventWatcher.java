package unnamed;

import java.awt.AWTEvent;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

/**
 * Watches window events of the whole program and gives every window that opens the icon of the
 * main window, so dialogs show the program's icon.
 */
class AwtEventWatcher implements AWTEventListener {

	final MainWindow owner;

	AwtEventWatcher(MainWindow owner) {
		this.owner = owner;
	}

	public void eventDispatched(AWTEvent event) {
		if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof Window) {
			Window window = (Window) event.getSource();
			if (window != owner && owner.getIconImage() != null && window.getIconImages().isEmpty()) {
				window.setIconImage(owner.getIconImage());
			}
		}
	}
}
