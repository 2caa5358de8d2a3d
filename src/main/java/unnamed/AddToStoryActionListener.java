package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the current idea to the panel's idea listeners (the Add To Story button).
 */
class AddToStoryActionListener implements ActionListener {

	final IdeaGeneratorPanel owner;

	AddToStoryActionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.notifyIdeaListeners(e);
	}
}
