/*
 * Keeps an ordered list of ElementItem3 entries, skipping any add or insert whose item the list
 * already contains by equals, and checking indices before indexed reads, removals and moves. A
 * move removes the entry and reinserts it at the target index, appending when that index now lies
 * past the end. The ItemList2-named methods delegate to the older ones, and getItems and setItems
 * hand over the backing list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 ********************************************************************************************
 * This defines a container and methods that makes the containment opaque via normalized
 * access methods.
 */
public class ItemList implements ItemList2 {
	
	private List items = null;
	
	public ItemList() {
		items = new ArrayList();
	}
	
	public int size() {
		return items.size();
	}
	
	public void move(int startIdx, int endIdx) {
		checkIndex(startIdx);
		checkIndex(endIdx);
		if (startIdx != endIdx) {
			ElementItem3 item = (ElementItem3)items.get(startIdx);
			remove(startIdx);
			// Removal shrank the list by one: moving index 0 to 2 in a three-entry list leaves
			// size 2, so the item is appended and ends at index 2.
			if (endIdx < size()) {
				insertItem(endIdx, item);
			} else {
				addItem(item);
			}
		}
	}
	
	public void insertItem(int index, ElementItem3 item) {
		if (!items.contains(item)) {
			items.add(index, item);
		}
	}
	
	public boolean addItem(ElementItem3 item) {
		boolean result = false;;
		if (items.contains(item)) {
		} else {
			result = items.add(item);
		}
		return result;
	}
	
	public boolean removeItem(ElementItem3 item) {
		return items.remove(item);
	}
	
	public void remove(int i) {
		checkIndex(i);
		items.remove(i);
	}
	
	public ElementItem3 getItem(int i) {
		checkIndex(i);
		return (ElementItem3)items.get(i);
	}
	
	public void removeAll() {
		int i = 0;
		int m = items.size();
		// The count is taken once, so each pass removes the current first entry until the list is
		// empty.
		while (i < m) {
			items.remove(0);
			i++;
		}
	}
	
	private void checkIndex(int i) {
		boolean checked = false;
		// Valid indices run from 0 to size minus one, so an empty list rejects every index.
		if (i < 0 || i >= items.size()) {
		} else {
			checked = true;
		}
		if (!checked) {
			throw new IndexOutOfBoundsException("Invalid index " + i + " Valid range ="
				+ 0 + " to " + items.size());
		}
	}
	
	public List getItems() {
		return items;
	}
	
	public void setItems(List items) {
		this.items = items;
	}

	// ItemList2 names for the methods above.

	public void add(int index, ElementItem3 item) {
		insertItem(index, item);
	}

	public boolean add(ElementItem3 item) {
		return addItem(item);
	}

	public ElementItem3 get(int i) {
		return getItem(i);
	}

	public boolean contains(ElementItem3 item) {
		return items.contains(item);
	}

	public void replaceAll(List newItems) {
		setItems(newItems);
	}

	public void insert(int index, ElementItem3 item) {
		insertItem(index, item);
	}

	public List getList() {
		return getItems();
	}

	public void setList(List newItems) {
		setItems(newItems);
	}
	
}
