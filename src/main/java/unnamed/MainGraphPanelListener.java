package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Redraws the graphs when the panel holding the events graph is resized.
 */
class MainGraphPanelListener extends ComponentAdapter {

	final GraphTabPanel owner;

	MainGraphPanelListener(GraphTabPanel owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		owner.onComponentResized(event);
	}
}
