package unnamed;

import file.FileUtils;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import utils.Args;

/**
 * TableModel listing files with their on-disk and download state.
 */

public class FileTableModel extends DefaultTableModel implements LabelSource
{

  private String basePath = null;
  
  private List fileNames = null;
  
  public final static int TITLE_COLUMN = 0;

  public final static int ON_DISK_COLUMN = 1;

  public final static int DOWNLOAD_COLUMN = 2;

  private final String[] columnNames = { "Title", "On Disk", "Download?" };

  
  /**
   * Create new table model.
   * @param base String base path to retrieve contents.
   * @param diskPath String optional disk path for items.
   * @param ext String filename extension.
   */
  public FileTableModel(String base, String diskPath, String ext)
  {
    super();
    this.basePath = base;
    RemoteFileFetcher rff = new RemoteFileFetcher();
    // Names are relative to the base path.
    fileNames = rff.listFiles(this.basePath, ext);
   
    for (int i = 0; i < fileNames.size(); i++)
      {
        // The download flag starts as the inverse of on disk, so only missing files are ticked.
        Boolean e = fileExists(diskPath, (String)fileNames.get(i));
        this.addRow(new Object[]{ toTitle((String)fileNames.get(i), ext),
            e,!e} );
      }
  }

  
  private String toTitle(String n, String ext)
  {
    // replace removes every occurrence of ext, not just the suffix. With ext "txt", "txtnotes.txt"
    // becomes "notes." and then "notes".
    String s = n.replace(ext, "");
    if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
    return s;
  }
  
  public String getLabel(int i)
  {
    // The index must be a row of the file list.
    Args.checkInRange(i, 0, this.fileNames.size() - 1 );
    // There is no separator between base and name, so "docs/" and "a.txt" give "docs/a.txt". The
    // base must end with its separator.
    return basePath + (String)fileNames.get(i);
  }
  
  /* 
   * (non-Javadoc)
   *  * @see javax.swing.table.DefaultTableModel#getColumnClass(int)
   */
  public Class getColumnClass(int col)
  {
    Class c = null;
    switch (col)
      {
        case TITLE_COLUMN :
          c = String.class;
          break;

        case ON_DISK_COLUMN :
          c = Boolean.class;
          break;

        case DOWNLOAD_COLUMN :
          c = Boolean.class;
          break;

        // An unknown column throws, so null is never returned.
        default :
          checkColumn(col);
      }
    return c;
  }

  /* (non-Javadoc)
   * @see javax.swing.table.DefaultTableModel#getColumnCount()
   */
  public int getColumnCount()
  {
    return columnNames.length;
  }

  /* (non-Javadoc)
   * @see javax.swing.table.DefaultTableModel#getColumnName(int)
   */
  public String getColumnName(int col)
  {
    // An out-of-range column throws ArrayIndexOutOfBoundsException here, not the checkColumn
    // error.
    return columnNames[col];
  }

  /**
   * Protected method to get size of data. Used internally & by subclasses.
   * 
   * @return int.
   */
  protected int getDataSize()
  {
    return this.getDataVector().size();
  }

  /* (non-Javadoc)
   * @see javax.swing.table.DefaultTableModel#getRowCount()
   */
  public int getRowCount()
  {
    return this.getDataVector().size();
  }

  /* (non-Javadoc)
   * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
   */
  public boolean isCellEditable(int row, int col)
  {
    boolean b = false;
    
    switch (col)
      {
        case TITLE_COLUMN :
          b = false;
          break;

        case ON_DISK_COLUMN :
          b = false;
          break;

        case DOWNLOAD_COLUMN :
           // Only the download column is editable.
           b = true;
          break;

        default :
          checkColumn(col);
      }
    return b;
  }

  /**
   * Throw exception for an invalid column.
   * @param c Column.
   */
  private void checkColumn(int c)
  {
    throw new IllegalArgumentException("Column '" + c + "' is invalid.");
  }

  private Boolean fileExists(String path, String fileName)
  {
    Boolean result = Boolean.FALSE;
    // Path and name are joined directly, so the path must end with a separator.
    if (FileUtils.exists(path + fileName)) result = Boolean.TRUE;
    return result;
  }


  public int getCount()
  {
    return 2;
  }
  
}
