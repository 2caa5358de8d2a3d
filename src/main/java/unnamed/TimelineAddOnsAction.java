package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

/**
 * ********************************************************************************************
 * Menu action that gets new time-line add-on files from the web site.
 */
public class TimelineAddOnsAction
    extends AbstractAction {

    /**
     * Creates the action with its menu name.
     */
    public TimelineAddOnsAction() {
        super("Timeline Add-Ons");
    }
    /**
     * Whenever the menu item is called this should originate here to do the work.
     * @param event Menu item click details.
     */
    public void actionPerformed(ActionEvent event)
    {
        downloadTimelineFiles(event);
    }
    /**
     * Brings up the dialog for downloading and selecting time-line files and reports how
     * many were downloaded.
     * @param event Menu item click details.
     */
    private void downloadTimelineFiles(ActionEvent event) {
        ExportSelectionPanel gui =
            new ExportSelectionPanel(
                "Get New Time-Line Files From Web-Site", DialogType.UpdateNamesDialog);
        gui.setDisplayName("Time-Line");
        gui.setOutputFolder(AppPaths.getTimelineAddonsDirectory());
        // The table is built from the add-ons URL and the time-line file name; the same table is
        // shown in the scroll panel and handed to the dialog.
        EventTable table = new EventTable(
            AppPaths.getAddonsUrl(),
            AppPaths.getTimelineFileName());
        ListScrollPanel scroll = new ListScrollPanel(table);
        gui.addComponent(scroll);
        gui.setTable(table);
        gui.setVisible(true);
        // The count is read after setVisible returns; nothing is reported when no files were
        // selected.
        if(gui.getSelectedCount() > 0)
        {
            int itemCount = gui.getSelectedCount();
            Messages.showInformation(itemCount + (itemCount == 1? " Time-Line File ": " Time-Line Files ") + " downloaded.");
        }
    }
}
