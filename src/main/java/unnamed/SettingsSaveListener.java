/*
 * Saves the panel's common-words filter settings first, then asks the panel to update its word
 * lists.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsSaveListener implements ActionListener {
	
	final WordListPanel owner;

	SettingsSaveListener(WordListPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent ae) {
		
		owner.commonWordsFilter.saveSettings();
		
		owner.updateLists();
	}
}
