/*
 * Stores this listener's fixed value in the static spreadAngle shared by every
 * RelationshipGraphPanel, then rebuilds only the owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSecondOptionListener implements ActionListener {

	final int value;

	final RelationshipGraphPanel owner;


	SelectSecondOptionListener(RelationshipGraphPanel relationshipGraphPanel, int i) {
		owner = relationshipGraphPanel;
		value = i;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		RelationshipGraphPanel.spreadAngle = value;
		owner.rebuild();
	}
}
