package unnamed;

/**
 * Listener of an ItemSelector: told when the add button is pressed, when the remove button is
 * pressed for an index, and when the selector moves to another item.
 */
public interface ItemListener2 {

	/**
	 * The add button was pressed: a new item should be added.
	 */
	void addRequested();

	/**
	 * The remove button was pressed while the item at index was current.
	 *
	 * @param index position of the current item.
	 */
	void removeRequested(int index);

	/**
	 * The selector moved to another item.
	 *
	 * @param item the element now current.
	 */
	void itemSelected(Object item);
}
