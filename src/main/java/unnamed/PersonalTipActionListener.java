package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the tip about characters when the Personal idea type is chosen.
 */
class PersonalTipActionListener implements ActionListener {

	final IdeaGeneratorPanel owner;

	PersonalTipActionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showPersonalTip(e);
	}
}
