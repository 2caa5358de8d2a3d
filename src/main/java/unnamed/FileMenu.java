/*
 * Builds the File menu: open, save, save-as and new-story items with keyboard shortcuts, a
 * recent-stories submenu, optional snapshot and download entries, an import submenu and, except on
 * a Mac, an exit item. Each item comes from MenuUtils with an action object built from the frame
 * and the story document passed to the constructor. The recent submenu is filled from a
 * RecentFileList read from storage, once at construction and again after each ElementSelectedEvent
 * arrives on the EventBus. The constructor subscribes the menu to that bus as its last step.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import menu.MenuUtils;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

/** File menu. */
@SuppressWarnings("unchecked")
public class FileMenu extends JMenu implements EventSubscriber
{
    /**
     * List of recently opened files
     */
    private final JMenu recentMenu;

    /**
     * Parent window handed to the open, save, new, import, restore and exit actions, and to each
     * recent-file load action built in rebuildRecentMenu.
     */
    private final JFrame frame;

    /**
     * Story document shared by the actions; the open, save-as and new-story actions take it cast
     * to ProjectDocument, so a Document2 of another kind fails with a ClassCastException in the
     * constructor.
     */
    private final Document2 project;

    public FileMenu(JFrame frame, Document2 project)
    {
        this.frame = frame;
        this.project = project;

        setName("File");
        setText("File");
        setToolTipText("File Menu");

        // Open and Save use Ctrl shortcuts, while Save As and New Story use Alt.
        add(MenuUtils.getMenuItem("LoadStory", "Open", "Open Story",
                new OpenStoryAction(frame, (ProjectDocument) this.project), IconUtils.getResourceIcon("OpenDoc"),
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK)));
        add(MenuUtils.getMenuItem("SaveStory", "Save", "Save_Story",
                new SaveStoryAction(frame, this.project), IconUtils.getResourceIcon("SaveDoc"),
                KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK)));
        add(MenuUtils.getMenuItem("SaveStoryAs", "Save As", "Save Story As..",
                new SaveAsAction(frame, (ProjectDocument) this.project), IconUtils.getResourceIcon("SaveDocAs"), KeyStroke
                        .getKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK)));
        add(MenuUtils.getMenuItem("NewStory", "New Story", "Create a New Story",
                new NewStoryAction(frame, (ProjectDocument) this.project), IconUtils.getResourceIcon("NewDoc"),
                KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK)));

        JMenu recentStories = MenuUtils.getMenu("Recent Stories",
                "List of recently opened stories", IconUtils.getResourceIcon("MruStories"));
        // This "Open" submenu sits inside "Recent Stories" beside "Clear All", whose action is
        // given recentMenu itself.
        recentMenu = MenuUtils.getMenu("Open", "Open a recently opened story",
                IconUtils.getResourceIcon("MruLoad"));

        // Must come after recentMenu is assigned, because rebuildRecentMenu empties and refills
        // that field.
        rebuildRecentMenu();
        recentStories.add(recentMenu);

        recentStories.add(MenuUtils.getMenuItem("Clear All",
                "Clear list of recently opened stories", new RecentFilesClearAction(
                        recentMenu), IconUtils.getResourceIcon("MruClear")));
        add(recentStories);

        // Whether the snapshot and download entries appear is decided once, when the menu is
        // built.
        if (AppInfo.isSnapshotsEnabled())
        {
            add(createRestoreItem(frame));
            add(createDeleteSnapshotsItem());
        }
        
        if (AppInfo.isDownloadsEnabled())
        	add(createDownloadsMenu());

        add(createImportMenu(frame));
        
        if (!CommonUtils.isMac())
            add(MenuUtils.getMenuItem("exit", CommonUtils.getQuitLabel(), CommonUtils.getQuitLabel() + " Program",
                    new ExitAction(frame), IconUtils.getResourceIcon("Exit")));

        // Subscribing last means onEvent can only be reached once every field, recentMenu
        // included, has been set.
        EventBus.subscribe(ElementSelectedEvent.class, this);
    }

    /**
     * Event types other than ElementSelectedEvent are ignored.
     */
    public void onEvent(Object event)
    {
        if (event instanceof ElementSelectedEvent)
        {
            // Later, so a story being loaded is already added to the list.
            SwingUtilities.invokeLater(this::rebuildRecentMenu);
        }
    }

    /**
     * Unlike the file items, each download action here is built without the frame or the project.
     */
    private JMenu createDownloadsMenu()
    {
    	JMenu downloadsMenu = MenuUtils.getMenu("Downloads", "Download Files From Web Site",
                IconUtils.getResourceIcon("Download"));
        downloadsMenu.add(MenuUtils.getMenuItem("Prompt Sets", "Get new prompt sets",
                new PromptSetsAction(), IconUtils.getResourceIcon("PromptSet")));
        downloadsMenu.add(MenuUtils.getMenuItem("Story Board Backgrounds", "Get new story board background images",
                new BackgroundImagesAction(), IconUtils.getResourceIcon("BackgroundImage")));
        downloadsMenu.add(MenuUtils.getMenuItem("Name Sets", "Get new name data sets",
                new NameFilesAction(), IconUtils.getResourceIcon("Name")));
        downloadsMenu.add(MenuUtils.getMenuItem("Personality Data", "Get new personality data sets",
                new PersonalityFilesAction(), IconUtils.getResourceIcon("Personality")));
        downloadsMenu.add(MenuUtils.getMenuItem("Appearance Data", "Get new appearance data sets",
                new AddOnsAction(), IconUtils.getResourceIcon("CharacterAppearance")));
        downloadsMenu.add(MenuUtils.getMenuItem("Time-line Data", "Get new time-line data sets",
                new TimelineAddOnsAction(), IconUtils.getResourceIcon("Timeline")));
        downloadsMenu.add(MenuUtils.getMenuItem("Background Add-ons", "Get new background add-ons",
                new DownloadBackgroundAddonsAction(), IconUtils.getResourceIcon("BackgroundAddon")));
        return downloadsMenu;
    }

    private JMenu createImportMenu(JFrame frame)
    {
        JMenu importMenu = MenuUtils.getMenu("Import", "Import Files",
                IconUtils.getResourceIcon("import"));
        importMenu.add(MenuUtils.getMenuItem("RTF",
                        "Import RTF file. E.g. story created by MS Word", new ImportRtfAction(frame, project),
                        IconUtils.getResourceIcon("importRtf")));
        return importMenu;
    }

    private JMenuItem createRestoreItem(JFrame frame)
    {
        return MenuUtils.getMenuItem("Restore From Snapshot",
                "Restore current story from older version",
                new ShowSnapshotsAction(frame, project), IconUtils.getResourceIcon("SnapshotRestore"));
    }

    private JMenuItem createDeleteSnapshotsItem()
    {
        return MenuUtils.getMenuItem("Delete All Snapshots",
                "Delete all Snapshots of current story",
                new DeleteSnapshotsAction(project), IconUtils.getResourceIcon("SnapshotsDelete"));
    }

    /** Populate the MRU submenu.
     */
    private void rebuildRecentMenu()
    {
        // Emptying first keeps a rebuild from listing entries twice.
        recentMenu.removeAll();

        // A fresh list is read from storage on every rebuild, so the menu shows whatever was last
        // stored under RECENT_FILES.
        RecentFileList mruLoaded = new RecentFileList("RECENT_FILES");

        mruLoaded.getFromStorage();

        List recentEntries = mruLoaded.getEntries();

        // The raw list is cast to List<String>, so a non-String entry would throw
        // ClassCastException here. For example, of a path ending in the story extension, an empty
        // string and a path with another ending, only the first gets a menu item.
        for (String entry : (List<String>) recentEntries)
        {
            // Skips null or empty entries and any entry not ending in the story extension.
            if (entry == null || (entry.length() <= 0)
                    || (entry.endsWith(AppPaths.getStoryExtension()) == false))
                continue;
            JMenuItem recentMenuItem = new JMenuItem();
            // setAction comes before setText because setting an action copies the action's name
            // into the item; the following setText replaces it with the full path.
            recentMenuItem.setAction(new LoadStoryAction(frame, project, entry));
            recentMenuItem.setText(entry);
            recentMenu.add(recentMenuItem);
        }
    }
} // FileMenu
