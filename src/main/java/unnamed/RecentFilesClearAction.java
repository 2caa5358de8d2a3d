package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;

/**
 * This action clears all the recently opened project file names
 * and removes the entries from the recent files menu.
 */
public class RecentFilesClearAction extends AbstractAction
{

    JMenu recentMenu = null;

    public RecentFilesClearAction(JMenu recentMenu)
    {
        this.recentMenu = recentMenu;
    }

    /*   
     * Event handler for clearing the recent file history
     */
    public void actionPerformed(ActionEvent event)
    {
        clearRecentFiles();
    }

    protected void clearRecentFiles()
    {
        // The stored list is cleared first, and then the menu is emptied so it matches.
        new RecentFileList("RECENT_FILES").clear();
        recentMenu.removeAll();
    }
}
