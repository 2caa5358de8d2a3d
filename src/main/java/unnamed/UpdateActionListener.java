/*
 * Hands a button press to the owning find and replace panel's confirmReplaceAll; the event itself
 * is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {

    final FindReplacePanel2 owner;

    UpdateActionListener(final FindReplacePanel2 newOwner) {
	this.owner = newOwner;
    }

    @Override
    public void actionPerformed(final ActionEvent arg0) {
	owner.confirmReplaceAll();
    }
}
