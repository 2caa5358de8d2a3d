/*
 * Relays every action event it receives, unchanged, to the panel given at construction by calling
 * its handleButtonAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

	final SymbolColorPanel target;

	ActionForwarder(SymbolColorPanel t) {
		target = t;
	}

	public void actionPerformed(ActionEvent e) {
		target.handleButtonAction(e);
	}

}
