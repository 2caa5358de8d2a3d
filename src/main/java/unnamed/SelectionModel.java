/*
 * Table model of string items beside a check box column, keeping a parallel list of Boolean flags
 * so that flag i belongs to item i. setItems rebuilds the flags by testing each item against a
 * second list, the one-argument constructor ticks every item, and getSelectedItems returns the
 * ticked items in table order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class SelectionModel extends DefaultTableModel {

	private final String[] columnNames = { "", "" };

	private List items = new ArrayList();

	private List selected = null;

	public SelectionModel(final List aVersions) {
		// Passing the same list twice marks every item selected.
		this(aVersions, aVersions);
	}

	public SelectionModel(final List aVersions, final List selectedVersions) {
		super();
		setItems(aVersions, selectedVersions);
	}

	public void setItems(final List aVersions, final List selectedVersions) {
		items = aVersions;
		// Flags are rebuilt from scratch, so selected has exactly one entry per item; a repeated
		// item is flagged for each of its rows.
		selected = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			// Items are cast to String here, so a list holding anything else throws
			// ClassCastException.
			if (selectedVersions.contains((String) items.get(i))) {
				selected.add(Boolean.valueOf(true));
			} else {
				selected.add(Boolean.valueOf(false));
			}
		}
		fireTableDataChanged();
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		// A null items list shows as an empty table.
		return (items == null) ? 0 : items.size();
	}

	/**
	 * Returns true only for the selection column.
	 * 
	 * @param row
	 *            the row whose value is to be looked up
	 * @param column
	 *            the column whose value is to be looked up
	 * @return true when {@code column} is 0
	 * @see #setValueAt
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		return (column == 0);
	}

	@Override
	public Class getColumnClass(int column) {
		if (column == 0)
			return Boolean.class;
		return String.class;
	}

	@Override
	public Object getValueAt(int row, int column) {
		String s = (String) items.get(row);
		Object result = null;
		switch (column) {
		case 0:
			result = selected.get(row);
			break;
		case 1:
			result = s;
			break;
		default:
			result = null;
		}
		return result;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		// Negative indexes are ignored; edits change the lists in place and fire no table event.
		if (row < 0 || column < 0)
			return;

		switch (column) {
		case 0:
			selected.set(row, (Boolean) value);
			break;
		case 1:
			// Writes into the caller's list, since setItems keeps that list itself rather than a
			// copy.
			items.set(row, (String) value);
			break;
		default:
			assert false;
		}
	}

	/**
	 * Walks the flags by index, e.g. flags true, false, true over items a, b, c give a and c.
	 */
	List getSelectedItems() {
		List aList = new ArrayList();

		for (int i = 0; i < this.selected.size(); i++) {
			if (((Boolean) this.selected.get(i)).booleanValue()) {
				aList.add(items.get(i));
			}
		}

		return aList;
	}
}
