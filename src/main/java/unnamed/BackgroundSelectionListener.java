package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Makes the image picked in the background image list the story board's background.
 */
class BackgroundSelectionListener implements ListSelectionListener {

	final BackgroundImageDialog owner;

	BackgroundSelectionListener(BackgroundImageDialog owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		Object selected = owner.list.getSelectedValue();
		if (!e.getValueIsAdjusting() && selected != null) {
			owner.selectBackground((String) selected);
		}
	}
}
