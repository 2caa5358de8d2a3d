package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Refreshes the preview of the panel when a key is released.
 */
class ReleaseRefreshAdapterThree extends KeyAdapter {

	final ReferencePanel panel;
			ReleaseRefreshAdapterThree (ReferencePanel panel) {
		this.panel = panel;
	}

	/**
	 * {@inheritDoc}}
	 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		// Same behaviour as ReleaseRefreshAdapter: any key release updates the preview.
		panel.updatePreview();
	}
}
