/*
 * Opens and shows a new BackgroundImageDialog each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenNewDialogListener implements ActionListener {

    final StoryBoardDialog owner;

    OpenNewDialogListener(final StoryBoardDialog owner) {
	this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

	BackgroundImageDialog dialog = new BackgroundImageDialog();
	dialog.setVisible(true);
    }
}
