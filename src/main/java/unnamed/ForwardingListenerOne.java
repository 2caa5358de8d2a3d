/*
 * Relays each action event, unchanged, to the owning EventSummaryDialog's onAdjustDate method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListenerOne implements ActionListener {
	final EventSummaryDialog owner;

	ForwardingListenerOne(EventSummaryDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onAdjustDate(e);
	}
}
