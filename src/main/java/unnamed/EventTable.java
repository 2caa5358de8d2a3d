/*
 * A themed table that lists files through a FileTableModel. A wait cursor is shown while the model
 * loads, and single-cell selection is enabled.
 */
package unnamed;

import java.awt.Cursor;

public class EventTable extends ThemedTable
{
    public EventTable(String baseDir, String relPath, String filePrefix)
    {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
        setModel(new FileTableModel(baseDir, relPath, filePrefix));
        setColumnWidths();
        setCellSelectionEnabled(true); 
        setCursor(cursor); 
    }

    public EventTable(String picDir, String relPath)
    {
        // The appearance add-ons directory is passed as the middle argument, so relPath here fills
        // the filePrefix parameter.
        this(picDir, AppPaths.getAppearanceAddonsDirectory(), relPath);
    }       
    
    private void setColumnWidths()
    {
        // The width settings assume the model supplies at least three columns.
        getColumnModel().getColumn(0).setPreferredWidth(250);
        getColumnModel().getColumn(2).setPreferredWidth( 80);
        getColumnModel().getColumn(1).setPreferredWidth( 70);
    }
}
