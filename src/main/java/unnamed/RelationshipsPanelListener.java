package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Rebuilds the relationships graph each time its tab is shown, so it lists the current characters
 * and relationships.
 */
class RelationshipsPanelListener implements AncestorListener {

	final GraphTabPanel owner;

	RelationshipsPanelListener(GraphTabPanel owner) {
		this.owner = owner;
	}

	public void ancestorAdded(AncestorEvent event) {
		owner.refresh();
	}

	public void ancestorRemoved(AncestorEvent event) {
	}

	public void ancestorMoved(AncestorEvent event) {
	}
}
