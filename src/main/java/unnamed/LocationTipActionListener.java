package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the tip about locations when the Location idea type is chosen.
 */
class LocationTipActionListener implements ActionListener {

	final IdeaGeneratorPanel owner;

	LocationTipActionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showLocationTip(e);
	}
}
