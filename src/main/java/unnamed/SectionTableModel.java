package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of sections, each with a 'view' checkbox. When the cell being edited is in
 * the 'view' column, the boolean at the same row is updated.
 */
@SuppressWarnings("serial")
class SectionTableModel extends DefaultTableModel {
	private static final String[] COLUMN_NAMES = { "View ?", "Section Name" };
	/**
	 * selections runs parallel to sections, index for index. setSections rebuilds it with every
	 * flag false.
	 */
	private List selections = null;
	private List sections = null;

	/**
	 * Create a new SectionTableModel
	 */
	public SectionTableModel() {
		setSections(new ArrayList());
	}

	/**
	 * @param col
	 * @return name of table column
	 */
	@Override
	public String getColumnName(int col) {
		return COLUMN_NAMES[col];
	}

	/**
	 * @return number of columns in table
	 */
	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	/**
	 * @return number of rows in table model
	 */
	@Override
	public int getRowCount() {
		return sections == null ? 0 : sections.size();
	}

	/**
	 * Make checkboxes editable.
	 *
	 * @param row
	 * @param col
	 * @return true if cell is editable False otherwise.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		// Only the view checkbox column can be edited.
		return col == 0;
	}

	/**
	 * @param col
	 * @return class of the column values
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Class getColumnClass(int col) {
		if (col == 0) {
			return Boolean.class;
		} else if (col == 1) {
			return String.class;
		} else {
			assert false;
		}

		return null;
	}

	/**
	 * Update the value at specified cell in the collection of data that was passed in.
	 *
	 * @param value
	 * @param row
	 * @param col
	 *            Note that the value of <b>col</b> and the value in <b>value</b> depend on whether this is a boolean or string value.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		switch (col) {
		case 0:
			// Column 0 values must be Boolean.
			getSelections().set(row, (Boolean) value);
			break;

		case 1:
			((Section) sections.get(row)).setName((String) value);
			break;
		default:
			assert false;

		}
	}

	/**
	 * Return the value of the specified row.
	 *
	 * @param row
	 * @param col
	 * @return boolean value or section
	 */
	@Override
	public Object getValueAt(int row, int col) {
		Object result = null;

		// The bound is checked against selections. Any row outside it returns null.
		if (row >= 0 && row < getSelections().size()) {

			switch (col) {
			case 0:
				result = getSelections().get(row);
				break;

			case 1:
				// Returns the Section object itself.
				result = sections.get(row);
				break;

			default:
				assert false;
			}
		}

		return result;
	}

	/**
	 * Fire a table data changed event.
	 */
	public void selectAll() {
		// Changes no flags and only notifies listeners.
		fireTableDataChanged();
	}

	/**
	 *
	 * Fire a table data changed event.
	 */
	void refresh() {
		fireTableDataChanged();
	}

	/**
	 * Set the section collection in this table.
	 *
	 * @param sectionList
	 *            Collection of sections.
	 */
	public void setSections(List sectionList) {
		// The list is held by reference, so the caller's changes show through. A fresh flag list
		// is built to match its current size.
		this.sections = sectionList;
		selections = new ArrayList<>();

		// Set all the booleans to false
		for (int i = 0; i < sections.size(); i++) {
			 getSelections().add(Boolean.FALSE);
		}
		// Update the table
		fireTableDataChanged();
	}

	/**
	 * @return the selections
	 */
	public List getSelections() {
		return selections;
	}

}
