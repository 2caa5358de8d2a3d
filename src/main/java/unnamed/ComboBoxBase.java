package unnamed;

import javax.swing.JComboBox;

/**
 * Combo box made by ComponentFactory, either empty or holding the given strings.
 */
public class ComboBoxBase extends JComboBox {

	public ComboBoxBase() {
		super();
	}

	public ComboBoxBase(String[] items) {
		super(items);
	}
}
