/*
 * Forwards each action event it receives, unchanged, to the owning PageSetupPanel's
 * onCentimetresSelected method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNextListener implements ActionListener { final 
	PageSetupPanel owner;
	FindNextListener(PageSetupPanel owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(final ActionEvent theEvent) {
    	owner.onCentimetresSelected(theEvent);
    }
}
