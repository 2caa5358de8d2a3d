package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the list of background images for the story board. A choice there takes effect at once.
 */
class BackgroundImageListener implements ActionListener {

	final StoryBoardDialog owner;

	BackgroundImageListener(StoryBoardDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		BackgroundImageDialog dialog = new BackgroundImageDialog();
		dialog.setVisible(true);
	}
}
