package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds the search text to the find history and sets it as the search target
 */
class AddEntryActionListener implements ActionListener {

	final FindPanel owner;

	AddEntryActionListener(final FindPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		final String newEntry = owner.getSearchText();
		// Null or empty text is ignored, so history and target stay unchanged.
		if (newEntry != null && !newEntry.equals("")) {
			owner.findHistory.addEntry(newEntry);
			owner.setSearchTarget(newEntry);
		}

	}

}
