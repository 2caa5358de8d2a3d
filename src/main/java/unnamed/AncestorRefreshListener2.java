/*
 * Refreshes the owning scene editor panel each time it is reported added to an ancestor hierarchy;
 * removal and move events are ignored.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorRefreshListener2 implements AncestorListener {
	final SceneEditorPanel owner;
	
	AncestorRefreshListener2(
			SceneEditorPanel sceneEditorPanel) {
		owner = sceneEditorPanel;
	}

	public void ancestorAdded(AncestorEvent event) {
		owner.refresh();
	}

	public void ancestorRemoved(AncestorEvent event) {
	}

	public void ancestorMoved(AncestorEvent event) {
	}
}
