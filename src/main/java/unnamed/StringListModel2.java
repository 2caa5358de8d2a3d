package unnamed;

import javax.swing.AbstractListModel;

/**
 ********************************************************************************************
 * A list model over an array of strings.
 */
class StringListModel2 extends AbstractListModel {
    /**
     * Starts as an empty array so the size is 0 before any items are assigned.
     */
    String [] items = new String[0];
    /**
     * Parent that requests IO.
     */
    final LinkSelectorDialog owner;
    /**
     * Defines this list model to work against a parent to choose items from.
     * @param owner Calling component
     */
    StringListModel2(LinkSelectorDialog owner) {
        this.owner = owner;
    }
    /**
     * Obtains the number of elements in this list.
     * @return Number of elements.
     */
    public int getSize() {
        return items.length;
    }
    /**
     * Accesses a given item from this list.
     * @param index Index number of item to fetch.
     * @return Object at that position.
     */
    public Object getElementAt(int index) {
        // There is no bounds check; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return items[index];
    }
}
