package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the tip about events when the Event idea type is chosen.
 */
class EventRadioActionListener implements ActionListener {

	final IdeaGeneratorPanel owner;

	EventRadioActionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showEventTip(e);
	}
}
