package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import text.TextUtils;

/**
 * A table model with two columns.
 * The first is set to true or false to mark whether the item in the second column
 * is selected.
 * The second column contains an item of text, and viewing this in a table is only
 * to allow selection of whole items. The text cannot be edited in the table.
 */
class SelectableItemTableModel extends DefaultTableModel {

    /**
     * Column 0 is the Boolean check box and column 1 the text; getColumnClass, getValueAt and
     * setValueAt all depend on this order.
     */
    private static final String[] COLUMN_NAMES = {"View ?", "Item Name"};
    private List items = null;

    /**
     * The superclass constructor runs before items is set, so getRowCount has to treat a null list
     * as zero rows.
     */
    public SelectableItemTableModel() {
        setItems(new ArrayList());
    }


    /**
     * get name of a column
     */
    @Override
	public String getColumnName(int i) {
        return COLUMN_NAMES[i];
    }

    /**
     * get number of columns
     */
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    /**
     * get number of rows
     */
    public int getRowCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * only the check boxes are editable
     */
    public boolean isCellEditable(int row, int col) {
        // Only column 0 is edited from the table, so text in column 1 changes only through code
        // calling setValueAt.
        return col == 0;
    }

    /**
     * Declaring Boolean for column 0 makes JTable render and edit that column as a check box.
     */
    public Class getColumnClass(int i) {
        Class result = null;
        switch (i) {
            case 0:
                result = Boolean.class;
                break;
            case 1:
                result = String.class;
                break;
            default:
                assert false;
        }
        return result;
    }

    /**
     * set the text of a table entry
     */
    public void setValueAt(Object newItem, int row, int col) {
        switch (col) {
            case 0:
                ((SelectableElement) items.get(row)).setSelected(((Boolean) newItem).booleanValue());
                break;
            case 1:
                ((SelectableElement) items.get(row)).setText((String) newItem);
                break;
            default:
                assert false;
        }
    }

    /**
     * get item text
     */
    public Object getValueAt(int row, int col) {
        Object result = null;

        switch (col) {
            case 0:
                result = ((SelectableElement) items.get(row)).isSelected();
                break;
            case 1:
                result = ((SelectableElement) items.get(row)).getText();
                break;
            default:
        }
        return result;
    }

    /**
     * select all the items
     */
    public void selectAll() {

        for (Iterator i = items.iterator(); i.hasNext(); ) {
            ((SelectableElement) i.next()).setSelected(true);
        }
        // Listeners must be told after a bulk change so that every visible check box repaints.
        fireTableDataChanged();
    }

    /**
     * deselect all the items
     */
    void deselectAll() {

        for (Iterator i = items.iterator(); i.hasNext(); ) {
            ((SelectableElement) i.next()).setSelected(false);
        }
        fireTableDataChanged();
    }

    /**
     * add new items to the table
     *
     * @param newItems is a list of text items
     *                 These are wrapped so that each can be selected or deselected with its check box
     */
    public void setItems(List newItems) {
        // Builds a fresh list, so earlier items and their selection state are discarded. Every
        // element of newItems must be a TextElement, or the cast throws.
        items = new ArrayList();
        for (Iterator i = newItems.iterator(); i.hasNext(); ) {
            items.add(new SelectableElement(this, ((TextElement) i.next()).getElement()));
        }
        this.fireTableDataChanged();
    }

    /**
     * get text of selected items
     *
     * @return a string where each selected item is followed by a blank line
     */
    String getSelectedText() {
        // For example, selected items "A" and "B" give "A", two newlines, "B", two newlines. When
        // nothing is selected the result is an empty string.
        StringBuffer selectedText = new StringBuffer("");

        for (int i = 0; i < items.size(); i++) {

            SelectableElement selectableItem = (SelectableElement) items.get(i);

            if (selectableItem.isSelected()) {
                selectedText.append(selectableItem.getText() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
            }
        }
        return selectedText.toString();
    }

    void unsupported() {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
