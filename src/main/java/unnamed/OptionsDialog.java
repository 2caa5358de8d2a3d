package unnamed;

import java.awt.event.ActionEvent;

/**
 * An options dialog whose controls all report to one handler.
 */
interface OptionsDialog {

	void handleAction(ActionEvent e);
}
