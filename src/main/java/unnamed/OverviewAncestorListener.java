package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Refreshes the overview editor each time it is shown, and announces its overview.
 */
class OverviewAncestorListener implements AncestorListener {

	final StoryEditorPanel panel;

	OverviewAncestorListener(StoryEditorPanel panel) {
		this.panel = panel;
	}

	public void ancestorAdded(AncestorEvent event) {
		panel.refresh();
		panel.publishCurrentElement();
	}

	public void ancestorRemoved(AncestorEvent event) {
	}

	public void ancestorMoved(AncestorEvent event) {
	}
}
