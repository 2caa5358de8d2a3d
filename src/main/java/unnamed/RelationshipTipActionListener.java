package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the tip about characters when the Relationship idea type is chosen.
 */
class RelationshipTipActionListener implements ActionListener {

	final IdeaGeneratorPanel owner;

	RelationshipTipActionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showRelationshipTip(e);
	}
}
