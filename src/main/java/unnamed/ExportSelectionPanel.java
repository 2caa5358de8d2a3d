/*
 * Dialog that downloads the files for the ticked rows of a table into an output folder. setTable
 * must be called before the action runs, otherwise Args.checkForNull stops the export.
 * performAction asks for confirmation, then walks every row and fetches each ticked row's label
 * with its own RemoteFileFetcher. The outcome is kept in anySelected and selectedCount, which the
 * EditableItem methods isEditable and getIndex expose after an export.
 */
package unnamed;

import java.awt.Cursor;

import utils.Args;

/** Select rows in a table to export the related file(s) 
 * to disk.
 */

public class ExportSelectionPanel extends BaseDialog implements EditableItem{
    private String                      displayName = "";
    private String                      outputFolder = ".";
    private ThemedTable                 table = null;
    /**
     * Both are reset at the start of every export, so they describe only the latest run; before
     * any export they read false and 0.
     */
    private boolean anySelected = false;
    private int selectedCount = 0;

    public ExportSelectionPanel(String caption, DialogType dialogType) {
        super(caption, dialogType);
        layoutPanel();
    }

    /** Set the panel layout. */
    private void layoutPanel() {
        setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[grow,fill]") );
    }

    public boolean isAnySelected() {
        return anySelected;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    // EditableItem names for the two methods above.

    public boolean isEditable() {
        return isAnySelected();
    }

    public int getIndex() {
        return getSelectedCount();
    }

    public void setDisplayName(String aName) {
        displayName = aName;
        // The display name is made plural by adding "s", e.g. "Image" gives the button text "Get
        // Images".
        setActionButtonText("Get " + displayName + "s");
        setActionButtonTip("Get selected " + displayName +  "s from web-site.");
    }

    public void setOutputFolder(String anOutputFolder) {
        outputFolder = anOutputFolder;
    }

    @Override
    public boolean performAction() {
        if (confirmAction() ) {
            exportSelected();
	    }
        return false;
    }

    private void exportSelected() {
        Cursor oldCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        exportRows();
        // The dialog is hidden once the download pass has finished.
        setCursor(oldCursor);
        setVisible(false);
    }

    private void exportRows() {
        Args.checkForNull(table, "Table is null. Call setTable() first.");
        
        selectedCount = 0;
        anySelected = false;
        LabelSource model = (LabelSource)table.getModel();
        for (int row = 0; row < table.getRowCount(); row++) {
            // The tick box is read from the column at index model.getCount(), and its value is
            // unboxed as a Boolean.
            if ((Boolean)table.getValueAt(row, model.getCount())) {
                anySelected = true;
                RemoteFileFetcher fileFetcher = new RemoteFileFetcher();
                fileFetcher.downloadFile(model.getLabel(row), outputFolder);
                selectedCount++;
            }
        }
    }


    public void setTable(ThemedTable table) {
        this.table = table;
    }

    public void addComponent(ListScrollPanel aPanel) {
        add(aPanel, "wrap");
    }

    public void setScrollPane(ListScrollPanel listScrollPanel) {
        addComponent(listScrollPanel);
    }


}
