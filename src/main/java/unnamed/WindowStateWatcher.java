package unnamed;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Keeps the main window's size and place whenever it returns to its normal state, e.g. after being
 * maximised.
 */
class WindowStateWatcher implements WindowStateListener {

	final MainWindow owner;

	WindowStateWatcher(MainWindow owner) {
		this.owner = owner;
	}

	public void windowStateChanged(WindowEvent e) {
		if (e.getNewState() == Frame.NORMAL && owner.isShowing()) {
			owner.saveWindowBounds();
		}
	}
}
