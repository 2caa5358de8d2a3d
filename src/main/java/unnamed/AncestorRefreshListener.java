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

		panel.refreshLayout();
		EventBus.publish(new ElementWrapper2(panel.elementSource.getElement()));
	}

	public void ancestorRemoved(AncestorEvent arg0) {
	}

	public void ancestorMoved(AncestorEvent arg0) {
	}
}
