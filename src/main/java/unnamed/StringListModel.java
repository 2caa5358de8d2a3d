package unnamed;

import javax.swing.AbstractListModel;

/**
 * A list model over an array of strings; the look-up dialog's list starts with it, empty.
 */
class StringListModel extends AbstractListModel {

	/**
	 * Starts as an empty array so the size is 0 before any items are assigned.
	 */
	String[] items = new String[0];

	/**
	 * Dialog whose list shows the items.
	 */
	final LookupDialog owner;

	StringListModel(LookupDialog owner) {
		this.owner = owner;
	}

	public int getSize() {
		return items.length;
	}

	public Object getElementAt(int index) {
		return items[index];
	}
}
