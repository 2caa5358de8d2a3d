package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the characters check box of the events summary to its dialog.
 */
class CharactersToggleListener implements ActionListener {
	final EventSummaryDialog owner;

	CharactersToggleListener(EventSummaryDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onCharactersToggled(e);
	}
}
