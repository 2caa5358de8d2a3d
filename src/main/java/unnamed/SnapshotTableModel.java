package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

/**
 * An implementation of a {@link DefaultTableModel} for snapshot file names.
 */
public class SnapshotTableModel extends DefaultTableModel {

  private static final int COLUMN_RESTORE = 0;
  private static final int COLUMN_NUMBER = 1;
  private static final int COLUMN_SAVED = 2;
  private static final int COLUMN_SIZE = 3;
  private final String[] columnNames = { "Restore", "Snapshot #", "Last Saved", "Size" };
  private List snapshots = new ArrayList();
  private final BackupFileManager snapshotStore = new BackupFileManager();

  /**
   * Set the file name whose snapshots are displayed.
   * <p>
   * Pull in all files that match.<br/>
   * Users can restore the document from any of them.
   * 
   * @throws IllegalArgumentException
   *           when {@code fileName} is {@code null}.
   */
  public void setData(final String fileName) {
    if (fileName == null)
      throw new IllegalArgumentException("FileName is null");
    this.snapshots = new ArrayList();
    // Each path that findBackups returns becomes one row. Earlier rows are replaced, not merged.
    for (String filePath : (List<String>) this.snapshotStore.findBackups(fileName)) {
      BackupFileInfo aBFI = new BackupFileInfo(filePath);
      this.snapshots.add(aBFI);
    }
    // Natural order of BackupFileInfo decides the rows. Row 0 is labelled newest, so that order
    // must put the newest first.
    Collections.sort(this.snapshots);
    fireTableDataChanged();
  }

  @Override
  public String getColumnName(final int column) {
    return columnNames[column];
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public int getRowCount() {
    return (this.snapshots == null) ? 0 : this.snapshots.size();
  }

  @Override
  public boolean isCellEditable(final int row, final int column) {
    // Read-only table; setValueAt also ignores edits.
    return false;
  }

  @Override
  public Class getColumnClass(final int column) {
    if (column == COLUMN_RESTORE)
      return Icon.class;
    return String.class;
  }

  @Override
  public Object getValueAt(final int row, final int column) {
    final BackupFileInfo snapshot = (BackupFileInfo) this.snapshots.get(row);
    Object result = null;
    switch (column) {
    case COLUMN_RESTORE:
      // Every row shows the same restore icon.
      result = IconUtils.getResourceIcon("SnapshotRestore");
      break;
    case COLUMN_NUMBER:
      // Numbering starts at 1: with 3 snapshots the labels are "1 (newest)", "2" and "3 (oldest)".
      // A single snapshot shows only "1 (newest)".
      result = "" + (1 + row);
      if (row == 0) {
        result += " (newest)";
      } else if (row + 1 == this.snapshots.size()) {
        result += " (oldest)";
      }
      break;
    case COLUMN_SAVED:
      result = snapshot.getLastModified();
      break;
    case COLUMN_SIZE:
      result = snapshot.getSize();
      break;
    default:
      result = null;
    }
    return result;
  }

  @Override
  public void setValueAt(final Object value, final int row, final int column) {
    // no op
  }

  BackupFileInfo getSnapshot(int aRow) {
    return (BackupFileInfo) this.snapshots.get(aRow);
  }

}
