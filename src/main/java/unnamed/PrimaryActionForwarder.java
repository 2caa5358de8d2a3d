/*
 * Action listener that passes each event it receives to onCharactersToggled of the
 * EventSummaryDialog given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionForwarder implements ActionListener {
	
	final EventSummaryDialog dialog;
	
	PrimaryActionForwarder(EventSummaryDialog caller) {
		
		super();
		this.dialog = caller;
	}				
	
	/** Forward a button click to the dialog */
	public void actionPerformed(ActionEvent e) {
		dialog.onCharactersToggled(e);
	}
}
