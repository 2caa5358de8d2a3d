package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button clicks to the event toggle handler of the dialog it was built for.
 */
class SecondaryActionForwarder implements ActionListener {
	
	final EventSummaryDialog dialog;
	
	SecondaryActionForwarder(EventSummaryDialog caller) {
		
		super();
		this.dialog = caller;
	}				
	
	/** Forward a button click to the caller */
	public void actionPerformed(ActionEvent e) {
		dialog.onEventsToggled(e);
	}
}
