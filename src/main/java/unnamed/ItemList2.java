package unnamed;

import java.util.List;

public interface ItemList2 {

	void add(int index, ElementItem3 item);

	boolean add(ElementItem3 item);

	ElementItem3 get(int i);

	List getItems();

	/**
	 * Moves an item within the list; both indices refer to positions in it.
	 */
	void move(int fromIndex, int toIndex);

	boolean contains(ElementItem3 item);

	void remove(int index);

	int size();

	/**
	 * Remove all items.
	 * 
	 */
	void removeAll();

	/**
	 * Replace with all {@code newItems}.
	 * 
	 * @param newItems
	 *            the new {@link List} of data
	 */
	@SuppressWarnings("rawtypes")
	void replaceAll(List newItems);

	// Names the story board uses.

	ElementItem3 getItem(int i);

	boolean removeItem(ElementItem3 item);

	void insert(int index, ElementItem3 item);

	List getList();

	void setList(List newItems);

}
