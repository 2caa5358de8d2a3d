package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the select-all button of a multi-select dialog to the dialog.
 */
class OwnerActionListenerD implements ActionListener {
	final MultiSelectDialog owner;

	OwnerActionListenerD(MultiSelectDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onSelectAllClicked(e);
	}
}
