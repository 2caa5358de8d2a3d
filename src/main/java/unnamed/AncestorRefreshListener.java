/*
 * Keeps the chapter editor in sync when it is shown: on being added to a visible hierarchy it
 * refreshes the view and, if an element is selected, publishes it on the EventBus.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.bushe.swing.event.EventBus;

class AncestorRefreshListener implements AncestorListener {
	
	AncestorRefreshListener(ChapterEditor chapterPanel) {
		panel = chapterPanel;
	}

	final ChapterEditor panel;

	public void ancestorAdded(AncestorEvent arg0) {

		// Refresh runs first so listeners of the published event see the updated view.
		panel.refreshView();
		if (panel.itemSelector.getElement() != null) {
			EventBus.publish(new ElementWrapper2(panel.itemSelector.getElement()));
		}
	}

	public void ancestorRemoved(AncestorEvent arg0) {
	}

	public void ancestorMoved(AncestorEvent arg0) {
	}
}
