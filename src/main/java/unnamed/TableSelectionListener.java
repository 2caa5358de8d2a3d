/*
 * Treats a click in the authors table as a command on the clicked row, chosen by column. Column 0
 * deletes the row, columns 1 and 2 move it up or down with the selection following it, and columns
 * 3 and 4 open an editor for the name and initials. Events that are still adjusting are ignored.
 * Before acting, it notifies the controller's observers with null, and afterwards it asks the
 * panel's owner to update the preview.
 */
package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TableSelectionListener implements ListSelectionListener
{
    JTable table;
    AuthorTableModel tableModel;
    final AuthorsPanel owner;

    TableSelectionListener(AuthorsPanel owner, JTable table, AuthorTableModel tableModel)
    {
        this.owner = owner;
        this.table = null;
        this.tableModel = null;
        this.table = table;
        this.tableModel = tableModel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        if(!e.getValueIsAdjusting())
        {
            owner.controller.notifyObservers((Object) null);
            int column, row;
            column = table.getSelectedColumn();
            row = table.getSelectedRow();
            switch(column)
            {
                case 0:
                    // Was something actually selected?
                    if(owner.isValidRow(row))
                    {
                        tableModel.delete(row);
                        // The selection is cleared so that clicking the same cell again fires a
                        // new event.
                        table.clearSelection();
                    }
                    break;
                case 1:
                    // Was something selected and is it not the first element?
                    if(owner.isValidRow(row) && row > 0)
                    {
                        tableModel.moveUp(row);
                        // The selection follows the moved row; for example, moving row 2 up
                        // selects row 1.
                        table.setRowSelectionInterval(row - 1, row - 1);
                    }
                    break;
                case 2:
                    // Was something actually selected?
                    // and is it not the last element
                    if(owner.isValidRow(row) && row + 1 < tableModel.getDataSize())
                    {
                        tableModel.moveDown(row);
                        table.setRowSelectionInterval(row + 1, row + 1);
                    }
                    break;
                case 3:
                case 4:
                    if(owner.isValidRow(row))
                        editRow(row, column);
                    break;
                default:
                    break;
            }

            // Announce any changes
            if(owner.owner != null)
                owner.owner.updatePreview();
        }
    }

    /**
     * Reads the name from column 3 and the initials from column 4, and tells the dialog whether
     * the name column was the one clicked.
     */
    private void editRow(int row, int column)
    {
        String name = (String) tableModel.getValueAt(row, 3);
        String initials = (String) tableModel.getValueAt(row, 4);
        AuthorEditorDialog dialog = new AuthorEditorDialog(owner._frame, name, initials, table.getLocationOnScreen(), column == 3);
        dialog.setVisible(true);
        // The values are set regardless of how the dialog was closed
        tableModel.setValueAt(dialog.getName(), row, 3);
        tableModel.setValueAt(dialog.getInitials(), row, 4);
        table.clearSelection();
    }
}
