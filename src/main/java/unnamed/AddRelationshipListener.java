package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add button of the other relationships panel to the panel.
 */
class AddRelationshipListener implements ActionListener {
	final RelationshipPanel3 panel;

	AddRelationshipListener(RelationshipPanel3 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onAddClicked(e);
	}
}
