package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Treats a settled cell selection in the prompt table as a command chosen by the column: delete,
 * move up, move down, or edit the prompt in the prompt editor.
 */
class RowActionSelectionListener implements ListSelectionListener {

	final PromptSetPanel owner;
	final JTable table;
	final PromptTableModel tableModel;

	RowActionSelectionListener(PromptSetPanel owner, JTable table, PromptTableModel tableModel) {
		this.owner = owner;
		this.table = table;
		this.tableModel = tableModel;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events are ignored so each click acts once.
		if (e.getValueIsAdjusting()) {
			return;
		}
		int row = table.getSelectedRow();
		int column = table.getSelectedColumn();
		if (!owner.isValidRow(row)) {
			return;
		}
		switch (column) {
		case PromptTableModel.COLUMN_DELETE:
			table.clearSelection();
			tableModel.delete(row);
			break;
		case PromptTableModel.COLUMN_UP:
			if (row > 0) {
				table.clearSelection();
				tableModel.movePromptUp(row);
			}
			break;
		case PromptTableModel.COLUMN_DOWN:
			if (row + 1 < tableModel.getDataSize()) {
				table.clearSelection();
				tableModel.movePromptDown(row);
			}
			break;
		case PromptTableModel.COLUMN_TEXT:
		case PromptTableModel.COLUMN_RESPONSE_START:
		case PromptTableModel.COLUMN_NOTES:
		case PromptTableModel.COLUMN_RESPONSE_REQUIRED:
			table.clearSelection();
			editRow(row);
			break;
		default:
			break;
		}
	}

	/**
	 * The editor writes into the prompt's own element when OK is pressed.
	 */
	private void editRow(int row) {
		PromptEditorDialog dialog = new PromptEditorDialog();
		dialog.loadFromElement(tableModel.getPromptElement(row));
		dialog.setVisible(true);
		if (dialog.wasAccepted()) {
			dialog.toElement();
			tableModel.fireTableRowsUpdated(row, row);
		}
	}
}
