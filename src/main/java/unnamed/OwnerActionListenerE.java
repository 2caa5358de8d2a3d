package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the select-none button of a multi-select dialog to the dialog.
 */
class OwnerActionListenerE implements ActionListener {
	final MultiSelectDialog owner;

	OwnerActionListenerE(MultiSelectDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onSelectNoneClicked(e);
	}
}
