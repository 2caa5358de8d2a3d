/*
 * Lists the participant names of an event element as a read-only table with two columns. Column 0
 * always shows a false Boolean and column 1 shows the name. loadEvent rebuilds the row list and
 * notifies listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;

class EventTableModel extends DefaultTableModel {

	/** simple name table definition */
	private final String[] columnNames = new String[] { "", "" };

	// row identifiers.
	private List rowNames = new ArrayList();

	private Event event = null;

	public void loadEvent(Element element2) {
		// A null element fails before any state changes, so the previous rows stay in place.
		if (element2 == null) {
			throw new IllegalArgumentException("Event Element is null");
		}
		event = new Event(element2);
		// A fresh list replaces the rows, so a reload never keeps names from the previous event.
		rowNames = new ArrayList();
		ParticipantSetList participantSet = event.getParticipants();
		for (int i = 0; i < participantSet.getItemCount(); i++) {
			Participant item = (Participant) participantSet.getItem(i);
			rowNames.add(item.getName());
		}
		fireTableDataChanged();
	}

	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowNames == null ? 0 : rowNames.size();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Class getColumnClass(int columnIndex) {
		return columnIndex == 0 ? Boolean.class : String.class;
	}

	public Object getValueAt(int row, int column) {
		String eventName = (String) rowNames.get(row);
		Object retval = null;
		switch (column) {
		case 0: {
			retval = Boolean.FALSE;
			break;
		}
		case 1: {
			retval = eventName;
			break;
		}
		}
		return retval;
	}

	public void setValueAt(Object aValue, int row, int column) {
		// Negative indices are ignored; only column 1 is stored, and writes to column 0 are
		// dropped.
		if (row < 0 || column < 0) {
			return;
		}
		switch (column) {
		case 1:
			rowNames.set(row, (String)aValue);
			break;
		}
	}
}
