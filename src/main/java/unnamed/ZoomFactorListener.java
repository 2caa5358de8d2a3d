package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the zoom factor of the Story Board view and updates it.
 *
 */

class ZoomFactorListener implements ActionListener {

	final StoryBoardDialog owner;
	final double zoomFactor;

	ZoomFactorListener(final StoryBoardDialog owner, final double zoomFactor) {
		this.owner = owner;
		this.zoomFactor = zoomFactor;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The factor is set first so that updateZoom works with the new value.
		owner.view.setZoomFactor(zoomFactor);
		owner.view.validate();
	}

}
