package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's onInchesSelected handler.
 */
class FindPreviousListener implements ActionListener { final 
		PageSetupPanel owner;
		FindPreviousListener(PageSetupPanel owner) {
			this.owner = owner;
		}
		
		public void actionPerformed(final ActionEvent theEvent) {
			owner.onInchesSelected(theEvent);
		}
	}
