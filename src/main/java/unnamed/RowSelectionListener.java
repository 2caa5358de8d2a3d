package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * This listener for table row selection events moves around the contents of a
 * table using information derived from the selected row and column.
 */

public class RowSelectionListener implements ListSelectionListener {
	JTable table = null;
	RelationshipTableModel model = null;
	final RelationshipPanel2 panel;

	RowSelectionListener(RelationshipPanel2 panel, JTable table, RelationshipTableModel model) {
		this.panel = panel;
		this.table = table;
		this.model = model;
	}

	/**
	 * This action is fired whenever the selected cell changes.
	 * {@inheritDoc}}
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Returns -1 when nothing is selected, which isValidRow rejects.
		int row = table.getSelectedRow();

		if (panel.isValidRow(row)) {
			// Acts once an adjustment has finished, not on the intermediate events.
			if (!e.getValueIsAdjusting()) {
				int column = table.getSelectedColumn();
				switch (column) {
				case RelationshipTableModel.COL_DELETE: // Delete
					model.delete(row);
					// NOTE: deleting changes the row count so the
					// selected row is incorrect.
					table.clearSelection();
					break;
				case RelationshipTableModel.COL_UP: // Move up
					// Row 0 cannot move up. The selection follows the moved row.
					if (row > 0) {
						// Move and set the selection to the new
						// position.
						model.moveUp(row);
						table.setRowSelectionInterval(row - 1, row - 1);
					}
					break;
				case RelationshipTableModel.COL_DOWN: // Move down
					// The last row cannot move down.
					if (row + 1 < model.getDataSize()) {
						model.moveDown(row);
						table.setRowSelectionInterval(row + 1, row + 1);
					}
					break;
				case RelationshipTableModel.COL_RELATIONSHIP: // Edit
				case RelationshipTableModel.COL_WHO_WITH:
				case RelationshipTableModel.COL_START_DATE:
				case RelationshipTableModel.COL_END_DATE:
					panel.editCell(row, column);
					break;
				}// end switch
			}
		}
		// Publishes on every selection event, including adjusting and invalid ones.
		panel.publishChange();
	}
}
