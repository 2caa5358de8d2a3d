package unnamed;

import file.FileUtils;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import utils.Args;

/**
 *  Model for a table of downloadable file names, with the columns
 *  'Title', 'On Disk' and 'Download?'
 */
public class FileListTableModel extends DefaultTableModel implements LabelSource
{
    /**
     * rootPath is stored exactly as given and later prefixed onto each file name with no separator
     * added, so it must already end with one.
     */
    private String rootPath = null;
    private List fileNames = null;
    /**
     * Column indices must stay in step with the columnNames order and with the cases in
     * getColumnClass and isCellEditable.
     */
    protected static final int COLUMN_TITLE = 0;
    protected static final int COLUMN_ON_DISK = 1;
    protected static final int COLUMN_DOWNLOAD = 2;
    private final String[] columnNames = new String[] {
        "Title",
        "On Disk",
        "Download?"
    };


    /**
     *  Constructor for the FileListTableModel object
     */
    public FileListTableModel()
    {
        this( AppPaths.getNamesUrl() );
    }


    /**
     * The remote listing is fetched here in the constructor. Each row starts with Download? set to
     * the opposite of On Disk, so only files missing locally are preselected.
     */
    public FileListTableModel( String rootPath )
    {
        this.rootPath = rootPath;
        RemoteFileFetcher rff = new RemoteFileFetcher();

        this.fileNames = rff.listFiles( this.rootPath, AppPaths.getNamesFileName() );

        // Rows are added in list order, so row j always describes fileNames entry j, which
        // getLabel relies on.
        for ( int j = 0; j < fileNames.size(); j++ )
        {
            Boolean pathTest = isOnDisk( ( String )fileNames.get( j ) );

            addRow( new Object[] { getName( ( ( String )fileNames.get( j ) ) ), pathTest, !pathTest.booleanValue() } );
        }
    }

    private String getName( String n )
    {
        return n;
    }


    public String getLabel( int x )
    {
        // x must lie in 0..size-1 of the fetched list.
        Args.checkInRange( x, 0, fileNames.size() - 1 );

        return rootPath +( ( String )fileNames.get( x ) );
    }

    public int getCount()
    {
        return 2;
    }

/**
 *  Used to decode column numbers to appropriate object classes
 *
 */
    public Class getColumnClass(int column)
    {
        Class c = null;

        switch (column)

        {
        case COLUMN_TITLE:
            c = String.class;
            break;
        // Falls through so both flag columns report Boolean, which JTable's default renderer shows
        // as check boxes.
        case COLUMN_ON_DISK:

        case COLUMN_DOWNLOAD:
            c = Boolean.class;
            break;
        default:
            // throwInvalidColumn always throws, so a null class is never returned.
            throwInvalidColumn(column);
            ;
        }
        return c;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int column)
    {
        return columnNames[ column];

    }

    protected int getDataSize()
    {
        return getDataVector().size();
    }

    public int getRowCount()
    {
        return getDataVector().size();
    }

    /**
     * Used to differentiate editable cells from non-editable
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        boolean result = false;

        switch (columnIndex)
        {
            case COLUMN_TITLE:
            case COLUMN_ON_DISK:
                break;
            // Only the Download? column is user-editable.
            case COLUMN_DOWNLOAD:
                result = true;
                break;
            default:
                throwInvalidColumn(columnIndex);
        }
        return result;
    }

    private void throwInvalidColumn(int columnIndex)
    {
        throw new IllegalArgumentException("Column '" + columnIndex + "' is invalid.");

    }

    /**
     *  Tests for the existence of each downloadable file name in the local file system. An appropriate boolean is returned
     *
     *@param  name   Name of file to be fetched
     *@return        Logical value indicating the 'on disk?' status of the file.
     */
    private Boolean isOnDisk( String name )
    {
        Boolean result = Boolean.FALSE;

        // The names path is joined to the file name directly, with no separator inserted.
        String fullFileName = AppPaths.getNamesPath() + name;

        if ( FileUtils.exists( fullFileName ) )
        {
            result = Boolean.TRUE;
        }

        return result;
    }
}
