package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * ********************************************************************************************
 * Performs the action of the selected column on the selected table row: delete, move up,
 * move down or edit the value.
 */
public class TableRowActionListener
implements ListSelectionListener {
    JTable table = null;
    TraitTableModel dataModel = null;
    /**
     * Parent that needs listener events.
     */
    final ActionHandler owner;
    /**
     * ******************************************************************************************
     * @param owner Parent that checks rows and shows the summary.
     * @param table Table whose selection is watched.
     * @param dataModel Data behind the table.
     */
    TableRowActionListener(
        ActionHandler owner,
        JTable table,
        TraitTableModel dataModel) {

        this.owner = owner;
        this.table = table;
        this.dataModel = dataModel;
    }
    /**
     * **************************************************************************
     * Acts on the selected cell once the selection has settled.
     * @param e Selection event.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Acts only once the selection has settled, so one click fires one action rather than one
        // per intermediate event.
        if (!e.getValueIsAdjusting()) {
            int col = table.getSelectedColumn();
            int row = table.getSelectedRow();
            // The clicked column picks the action: 0 deletes, 1 moves up, 2 moves down, 3 and 4
            // edit the value.
            switch (col) {
                case 0:
                    if (owner.isRowEditable(row)) {
                        dataModel.delete(row);
                        table.clearSelection();
                    }
                    break;
                case 1:
                    // The top row cannot move up; after the move the selection follows the row.
                    if (owner.isRowEditable(row) && row > 0) {
                        dataModel.moveUp(row);
                        table.setRowSelectionInterval(row - 1, row - 1);
                    }
                    break;
                case 2:
                    // The last row cannot move down.
                    if (owner.isRowEditable(row) && row + 1 < dataModel.getDataSize()) {
                        dataModel.moveDown(row);
                        table.setRowSelectionInterval(row + 1, row + 1);
                    }
                    break;
                case 3:
                case 4:
                    // Column 3 holds the key and column 4 an Integer value; the dialog's value is
                    // written back as text and the summary is refreshed.
                    Integer value = (Integer)dataModel.getValueAt(row, 4);
                    String key = (String)dataModel.getValueAt(row, 3);
                    if (value != null && key != null) {
                        TraitValueDialog dlg = new TraitValueDialog(key, value);
                        dlg.setVisible(true);
                        dataModel.setValueAt("" + dlg.getValue(), row, 4);
                        owner.summaryField.setText(owner.getSummaryText());
                        table.clearSelection();
                    }
                    break;
            }
        }
    }
}
