/*
 * Shows an information message naming the creator of the owning viewer panel's prompt set file
 * each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import message.Messages;

class AboutPromptListener implements ActionListener {
	final PromptViewerPanel owner;
	
	AboutPromptListener(PromptViewerPanel promptViewerPanel) {
		owner = promptViewerPanel;
	}
	
	public void actionPerformed(ActionEvent e) {
		Messages.showInformation("This prompt set was created by " + owner.promptSetFile.getCreator());
		
	}
}
