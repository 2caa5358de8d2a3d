package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Clears the list selection of the look-up dialog when its text field gains focus, so the typed
 * text is what the dialog returns.
 */
class OwnerFocusListener extends FocusAdapter {

	final LookupDialog owner;

	OwnerFocusListener(LookupDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.clearSelectionOnFocus(e);
	}
}
