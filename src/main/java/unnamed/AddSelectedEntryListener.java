/*
 * Records the replace combo box's current text in the owner's replace history and makes it the
 * replacement; only null is skipped, so an empty replacement is still recorded.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddSelectedEntryListener implements ActionListener {

    final FindReplacePanel2 owner;

    AddSelectedEntryListener(final FindReplacePanel2 newOwner) {
	this.owner = newOwner;
    }

    @Override
    public void actionPerformed(final ActionEvent arg0) {
	final String item = (String) owner.replaceField.getSelectedItem();
	if (item != null) {
	    owner.replaceHistory.addEntry(item);
	    owner.setReplaceText(item);
	}
    }
}
