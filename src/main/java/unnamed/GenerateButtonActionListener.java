package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Generates a new idea from the ticked characters (the Generate button).
 */
class GenerateButtonActionListener implements ActionListener {

	final IdeaGeneratorPanel owner;

	GenerateButtonActionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.generateFromSelection(e);
	}
}
