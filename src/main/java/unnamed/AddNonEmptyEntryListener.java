/*
 * Records the find combo box's current text in the owner's find history and makes it the search
 * text, skipping null or empty text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddNonEmptyEntryListener implements ActionListener {

    final FindReplacePanel2 owner;

    AddNonEmptyEntryListener(final FindReplacePanel2 newOwner) {
	this.owner = newOwner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
	final String findText = (String) owner.findField.getSelectedItem();
	if ((findText != null) && !findText.equals("")) {
	    owner.findHistory.addEntry(findText);
	    owner.setFindText(findText);
	}
    }
}
