package unnamed;

import java.awt.event.ActionEvent;

/**
 * A panel with a list and four buttons: its listeners pass each button's action and each settled
 * change of the list selection here.
 */
interface DetailsPanel {

	void onFirstAction(ActionEvent e);

	void onSecondAction(ActionEvent e);

	void onThirdAction(ActionEvent e);

	void onFourthAction(ActionEvent e);

	void onSelectionChanged();
}
