/*
 * Table model with a "Name" column of characters and an editable "Use?" tick-box column. setItems
 * replaces every row with the given characters, all unticked, and countSelected counts the ticked
 * rows. Because rows starts as null, setItems must run before the table asks for its row count.
 */
package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class SelectionTableModel extends AbstractTableModel {
    private final String[] columnNames = {"Name", "Use?"};
    private final Class[] columnClasses = {
        StoryCharacter.class, Boolean.class};
    private Object[][] rows;

    public void setItems(List charlist) {

        clearData();
        // Each row holds the character and a Boolean flag; a list element that is not a
        // StoryCharacter throws ClassCastException.
        rows = new Object[charlist.size()][columnNames.length];
        for (int i = 0; i < charlist.size(); i++) {
            rows[i][0] = (StoryCharacter) charlist.get(i);
            rows[i][1] = Boolean.FALSE;
        }
        // A single data-changed event tells the table that the whole row set was replaced.
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.length;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int i) {
        return columnNames[i];
    }

    @Override
    public boolean isCellEditable(int row, int col) {

        boolean result = false;
        // Only column 1, "Use?", can be edited.
        if (col == 1) {
            result = true;
        }
        return result;
    }

    @Override
    public Class getColumnClass(int i) {
        return columnClasses[i];
    }

    @Override
    public Object getValueAt(int row, int col) {
        return rows[row][col];
    }

    @Override
    public void setValueAt(Object object, int row, int col) {

        // A JTable editing a Boolean column writes Boolean objects here, which is what
        // countSelected compares with Boolean.TRUE.
        rows[row][col] = object;
        fireTableCellUpdated(row, col);
    }

    int countSelected() {
        int count = 0;
        for (int i = 0; i < getRowCount(); i++) {
            // A cell set to anything other than Boolean.TRUE counts as unticked.
            if (rows[i][1].equals(Boolean.TRUE)) {
                count++;
            }
        }
        return count;
    }
    private void clearData() {

        // The old cells are nulled before setItems replaces the array.
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                for (int j = 0; j < rows[i].length; j++) {
                    rows[i][j] = null;
                }
            }
        }
    }
}
