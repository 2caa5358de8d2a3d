package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Redraws the graphs when the panel holding the story conflict graph is resized.
 */
class ConflictPanelListener extends ComponentAdapter {

	final GraphTabPanel owner;

	ConflictPanelListener(GraphTabPanel owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		owner.onComponentResized(event);
	}
}
