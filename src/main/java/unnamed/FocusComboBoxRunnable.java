package unnamed;

import javax.swing.JComboBox;

/**
 * Requests the focus for a combo box of the Find Panel.
 *
 */

class FocusComboBoxRunnable implements Runnable {

	final JComboBox comboBox;
	final FindPanel owner;

	/**
	 * Holds the combo box so its focus request waits until run is called.
	 */
	FocusComboBoxRunnable(FindPanel owner, final JComboBox comboBox) {
		this.owner = owner;
		this.comboBox = comboBox;
	}

	public void run() {
		this.comboBox.requestFocusInWindow();
	}
}
