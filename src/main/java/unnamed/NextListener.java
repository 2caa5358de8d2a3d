/*
 * Forwards a button press to the owning find panel's findNext, passing the event on unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextListener implements ActionListener {

    final FindReplacePanel owner;

    NextListener(final FindReplacePanel newOwner) {
	this.owner = newOwner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
	owner.findNext(actionevent);
    }
}
