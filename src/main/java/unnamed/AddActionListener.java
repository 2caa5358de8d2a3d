package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add button of the family relationships panel to the panel.
 */
class AddActionListener implements ActionListener {
	final RelationshipPanel2 panel;

	AddActionListener(RelationshipPanel2 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onAddClicked(e);
	}
}
