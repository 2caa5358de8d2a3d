/*
 * Sets the static nodeSpacing, which all RelationshipGraphPanel instances share, to this
 * listener's fixed value, then rebuilds only the owning panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectOptionListener implements ActionListener {

	final int value;

	final RelationshipGraphPanel owner;


	SelectOptionListener(RelationshipGraphPanel relationshipGraphPanel, int i) {
		owner = relationshipGraphPanel;
		value = i;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		RelationshipGraphPanel.nodeSpacing = value;
		owner.rebuild();
	}
}
