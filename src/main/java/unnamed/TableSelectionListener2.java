/*
 * Turns a click in the relationship table into an action chosen by column. Column 0 deletes the
 * row, columns 1 and 2 move it up or down and keep it selected, and columns 3 to 7 start an edit
 * through the owning RelationshipPanel. After every selection event the owner publishes a change.
 */
package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TableSelectionListener2 implements ListSelectionListener
{
    JTable table = null;
    RelationshipTableModel3 rowModel = null;
    final RelationshipPanel owner;

    TableSelectionListener2(RelationshipPanel owner, JTable table, RelationshipTableModel3 rowModel)
    {
        this.owner = owner;
        this.table = table;
        this.rowModel = rowModel;
    }

    @Override
    public void valueChanged(ListSelectionEvent event)
    {
        int selectedRow = table.getSelectedRow();

        if (owner.isValidRow(selectedRow))
        {
            // Acts only once the selection has settled, so the intermediate events of a click do
            // not repeat the action.
            if (!event.getValueIsAdjusting())
            {
                int column = table.getSelectedColumn();

                switch (column)
                {
                    case 0:
                        rowModel.delete(selectedRow);
                        // Clearing the selection fires another selection event, which comes back
                        // into this method.
                        table.clearSelection();
                        break;

                    case 1:
                        // The top row cannot move up. Moving row 3 up leaves row 2 selected, so
                        // the selection follows the moved item.
                        if (selectedRow > 0)
                        {
                            rowModel.moveUp(selectedRow);
                            table.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
                        }
                        break;

                    case 2:
                        // Row index plus one must be below the data size, so with 5 rows, row 4
                        // cannot move down.
                        if ((selectedRow + 1) < rowModel.getDataSize())
                        {
                            rowModel.moveDown(selectedRow);
                            table.setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
                        }
                        break;

                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        owner.editRelationship(selectedRow, column);
                        break;
                }
            }
        }

        // Runs for every event, including adjusting ones and invalid rows.
        owner.publishChange();
    }
}
