package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Refreshes the preview of the panel when a key is released.
 */
class ReleaseRefreshAdapter extends KeyAdapter {

	final ReferencePanel panel;
			ReleaseRefreshAdapter (ReferencePanel panel) {
		this.panel = panel;
	}

	/**
	 * {@inheritDoc}}
	 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		// Runs on every key release, including navigation and modifier keys.
		panel.updatePreview();
	}
}
