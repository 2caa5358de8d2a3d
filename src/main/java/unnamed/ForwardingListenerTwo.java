/*
 * Relays each action event, unchanged, to the owning EventSummaryDialog's onZoomOut method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListenerTwo implements ActionListener {
	final EventSummaryDialog owner;

	ForwardingListenerTwo(EventSummaryDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onZoomOut(e);
	}
}
