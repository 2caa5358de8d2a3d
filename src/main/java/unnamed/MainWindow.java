/*
 * Builds the main story-editing frame and drives its life cycle. The constructor reads settings,
 * validates the story file, builds the outliner tree and one editor view per section tab, then
 * loads the story XML root or falls back to a generated blank story. After that it restores window
 * geometry and subscribes to event bus messages. Section panels live in fields: updateTabs
 * rebuilds the tab pane from visibility settings, and onEvent switches tabs or pushes a new root
 * into the views. Closing the window runs exit, which saves the active tab, asks confirmExit,
 * stores geometry and ends the process. Order matters in the constructor: initTabs must create the
 * panels before initViews fills them, and initChartsView runs only once the root is settled.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import help.HelpManager;
import help.TipOfTheDayDialog;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import logging.Logger;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import platform.OSApp;

import text.TextUtils;

import miralio.Main;

import xmlutils.XmlUtils;

public class MainWindow extends javax.swing.JFrame implements EventSubscriber {

    /**
     * Each section panel hosts one editor, centred by initViews in a BorderLayout; updateTabs adds
     * or drops the panel from tabbedPane.
     */
    private javax.swing.JPanel chaptersPanel;

    private javax.swing.JPanel charactersPanel;

    private javax.swing.JPanel chartsPanel;

    private javax.swing.JPanel eventsPanel;

    private javax.swing.JPanel ideasPanel;

    private javax.swing.JPanel locationsPanel;

    private javax.swing.JPanel notesPanel;

    private javax.swing.JPanel overviewPanel;

    private javax.swing.JPanel referencesPanel;

    private javax.swing.JPanel submissionsPanel;

    private javax.swing.JScrollPane outlinerScrollPane;

    private javax.swing.JSplitPane splitPane;

    private javax.swing.JTabbedPane tabbedPane;

    /**
     * Story model shared with the outliner, menu bar, every view and auto backup; assigned once in
     * the constructor.
     */
    private final Document2 story;

    /**
     * Outliner tree shown on the left of the split pane; package-private, so classes in this
     * package can reach it directly.
     */
    final StoryTree outliner;

    /**
     * Stays null until the constructor reaches its assignment, which happens before the story
     * model and views are built.
     */
    private static JFrame instance = null;

    public static JFrame getInstance() {
        return instance;
    }

    /**
     * Holds the outliner scroll pane with the expand and collapse buttons beneath it, as arranged
     * by layoutTree.
     */
    private javax.swing.JPanel treePanel;

    private JButton expandButton;

    private JButton collapseButton;

    /**
     * Each startup step depends on the ones before it; a blank story that cannot be created throws
     * IllegalStateException and leaves the frame unfinished.
     */
    public MainWindow(String[] args) {
        installAwtListener();
        // Settings must be initialised before any PersistentSettings call below, including the
        // clear-registry option, which may remove them all.
        initSettings();

        // May end the process when the first argument is -clearreg and the user confirms.
        handleClearRegistry(args);
        configureLookAndFeel();

        // Command-line path if that file exists, otherwise the stored current story path.
        String fileToOpen = findStoryPath(args);

        // An invalid file is swapped for the blank story name ("blank" plus the story extension);
        // the exists check further down then decides whether anything is read from disk.
        if (!new XmlFileChecker().isValidXmlFile(fileToOpen) ) {
            Messages.showWarning("Tried to open \n\n'" + fileToOpen + "'\n\n"
                    + "But it is not a valid story.\n\n"
                    + "Creating a blank story instead.");
            fileToOpen = "blank" + AppPaths.getStoryExtension();
        }

        // Records the chosen path as the current story before the model and views are created.
        PersistentSettings.put("CURRENT_STORY", fileToOpen);

        configureCdSettings();

        // Every launch starts the stored session word count at zero.
        resetWordCount();

        // Log goes to the working directory, named after the application.
        setLogFile();

        addWindowStateListener(new WindowStateWatcher(this));
        
        // Published before the story model exists, so getInstance returns this frame from here on.
        instance = this;
        story = new ProjectDocument();

        // The outliner publishes through the event bus; initOutliner then registers this frame as
        // its listener.
        outliner = new StoryTree(getStory(), new EventBusPublisher());
        initOutliner();
        AppPaths.setEngine(story);

        initOsApp(instance, story);

        // update main frame
        setJMenuBar(new MenuBarBuilder(this, getStory()).getMenuBar());

        initTabs();
        layoutWindow();

        // Client properties read by the JGoodies look and feel: no content border, tabs embedded.
        tabbedPane.putClientProperty("jgoodies.noContentBorder", Boolean.TRUE);
        tabbedPane.putClientProperty("jgoodies.embeddedTabs", Boolean.TRUE);

        // Views are built before the story is loaded, so loading can go through them.
        initViews();


        // Root stays null both for a missing file and for one the loader cannot read, so both
        // cases fall into the blank-story branch.
        Element root = null;
        if (FileUtils.exists(fileToOpen)) {
            StoryLoader storyLoader = new StoryLoader(getStory());
            root = storyLoader.find(fileToOpen);
        }

        // Fallback: build a blank story in memory and make it the current story under the blank
        // name.
        if (root == null) {
            Messages.showError("Cannot load '" + fileToOpen + "'" + TextUtils.NEW_LINE + "Using blank story instead");
            Element elem = new BlankStoryFactory().createBlankStory();
            // blank story cannot be loaded - this is fatal error
            if (elem == null) {
                Messages.showError("Cannot load '" + fileToOpen + TextUtils.NEW_LINE + "or create blank story.");
                throw new IllegalStateException("Cannot load '" + fileToOpen + "' or create blank story.");
            } else { // only open blank story if blank story is valid!
                getStory().setRoot(elem);
                getStory().setFileName("blank" + AppPaths.getStoryExtension());
                PersistentSettings.put("CURRENT_STORY", "blank" + AppPaths.getStoryExtension());
            }
        } else {
            // Tabs are rebuilt from visibility settings only after a successful load; the blank
            // path keeps the tab order set up by initTabs.
            updateTabs();
        }

        // The chart view is created only now, so it receives the final root, whether loaded or
        // blank.
        initChartsView();
        chartView.setRootElement(getStory().getRoot());

        setTitle(StoryFileManager.getCurrentStoryPath());
        // Replaces the provisional bounds set by centreWindow with stored or screen-based ones.
        restoreWindowBounds();

        // Auto backup watches the story model from this point on.
        StructureListener autoBackup = new AutoBackup();
        autoBackup.addNode(story);
        autoBackup.refresh();

        subscribeEvents();

        initMenuSearch();

        // Binds message and dialog boxes to this frame; earlier Messages and Dialogs calls in this
        // constructor ran before that binding.
        initMessaging(this);
        setIconImage(new javax.swing.ImageIcon(MainWindow.class.getClassLoader().getResource("icons/Application32.png")).getImage());

        new HelpManager(this);

        // Tip of the day appears only when the setting is true; it defaults to false.
        if (PersistentSettings.getBoolean("TOOLTIPS_AT_START", false)) {
            TipOfTheDayDialog dialog = new TipOfTheDayDialog(this);
            dialog.initDialog();
            dialog.setVisible(true);
        }
    }

    /**
     * All four event types arrive in onEvent.
     */
    private void subscribeEvents() {
        EventBus.subscribe(ElementItem.class, this);
        EventBus.subscribe(TabValuesChanged.class, this);
        EventBus.subscribe(ElementSelectedEvent.class, this);
        EventBus.subscribe(TabSelectedEvent.class, this);
    }

    /**
     * Reads the first three characters of java.version, e.g. "1.6.0_03" gives "1.6" = 1.6 and
     * "11.0.2" gives "11." = 11.0. If parsing fails, it shows an error and keeps 1.5.
     */
    private double getJavaVersion() {
        double result = 1.5;
        String ver = System.getProperty("java.version");

        try {
            // <major_version>.<minor_version>.<second_minor_version>_<beta_release> e.g. 1.6.0_03-b5
            result = Double.parseDouble(ver.substring(0, Math.min(3, ver.length()))); // parse the first dot only
        } catch (NumberFormatException e) {
            Messages.showError("Cannot get Java version. Assuming it is " + result + "\n" + e);
        }

        return result;
    }

    /**
     * Creates the split pane, the tab panels and the outliner scroll pane, then adds tabs in a
     * fixed order. References is added only when enabled, but its panel is still created so that
     * initViews can fill it.
     */
    private void initTabs() {

        splitPane = ComponentFactory.getSplitPane();

        tabbedPane = ComponentFactory.newTabbedPane();
        overviewPanel = ComponentFactory.newPanel();
        chaptersPanel = ComponentFactory.newPanel();
        charactersPanel = ComponentFactory.newPanel();
        eventsPanel = ComponentFactory.newPanel();
        locationsPanel = ComponentFactory.newPanel();
        ideasPanel = ComponentFactory.newPanel();
        referencesPanel = ComponentFactory.newPanel();
        chartsPanel = ComponentFactory.newPanel();
        submissionsPanel = ComponentFactory.newPanel();
        notesPanel = ComponentFactory.newPanel();

        outlinerScrollPane = ComponentFactory.getScrollPane();

        WindowCloseAdapter windowCloseAdapter = new WindowCloseAdapter(this);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        addWindowListener(windowCloseAdapter);

        tabbedPane.setName("mainPanel");

        // With opaque set to false, the panel does not paint this white background itself.
        overviewPanel.setBackground(new java.awt.Color(255, 255, 255));
        overviewPanel.setName("overviewsTab");
        overviewPanel.setOpaque(false);

        tabbedPane.addTab(UiTerms.getCapitalizedOverview(), overviewPanel);

        chaptersPanel.setName("chaptersTab");
        tabbedPane.addTab(UiTerms.getCapitalizedChapters(), chaptersPanel);

        charactersPanel.setName("charactersTab");
        tabbedPane.addTab(UiTerms.getCapitalizedCharacters(), charactersPanel);

        eventsPanel.setName("eventsTab");
        tabbedPane.addTab(UiTerms.getCapitalizedEvents(), eventsPanel);

        locationsPanel.setName("locationsTab");
        tabbedPane.addTab(UiTerms.getCapitalizedLocations(), locationsPanel);

        ideasPanel.setName("ideasTab");
        tabbedPane.addTab(UiTerms.getCapitalizedIdeas(), ideasPanel);

        referencesPanel.setName("referencesTab");
        if (AppInfo.isReferencesEnabled()) {
            tabbedPane.addTab(UiTerms.getCapitalizedReferences(), referencesPanel);
        }

        chartsPanel.setName("chartsTab");
        tabbedPane.addTab(UiTerms.getCapitalizedCharts(), chartsPanel);

        submissionsPanel.setName("submissionsTab");
        tabbedPane.addTab(UiTerms.getCapitalizedSubmissions(), submissionsPanel);

        notesPanel.setName("notesTab");
        tabbedPane.addTab(UiTerms.getCapitalizedNotes(), notesPanel);

        splitPane.setRightComponent(tabbedPane);

        outlinerScrollPane.setRequestFocusEnabled(false);
        outlinerScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        outlinerScrollPane.setAlignmentX(1.0F);
        outlinerScrollPane.setViewportView(outliner);
        // Integer.MAX_VALUE in both directions puts no cap on the scroll pane's size.
        outlinerScrollPane.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));

        treePanel = ComponentFactory.newPanel();


        expandButton = createIconButton("ExpandTree9", "Fully expand tree");
        expandButton.addActionListener(new ExpandTreeListener(this));

        collapseButton = createIconButton("CollapseTree9", "Collapse tree");
        collapseButton.addActionListener(new CollapseTreeListener(this));

        layoutTree();

        splitPane.setLeftComponent(treePanel);

        // Provisional bounds only; restoreWindowBounds replaces them later in the constructor.
        centreWindow();
    }

    /**
     * Centres a 927x185 window: on a 1920x1080 screen x = (1920-927)/2 = 496 and y = (1080-185)/2
     * = 447. Math.abs keeps the origin positive on screens narrower than the window, e.g. 800 wide
     * gives 127/2 = 63.
     */
    private void centreWindow() {
        DisplayInfo display = new DisplayInfo();

        int x = Math.abs(display.getScreenWidth() - 927) / 2;
        int y = Math.abs(display.getScreenHeight() - 185) / 2;
        setBounds(x, y, 927, 185);
    }

    /**
     * Icon-only button with no painted border and an empty label, so only the icon and tooltip
     * show.
     */
    private JButton createIconButton(String iconName, String toolTipText) {
        JButton button = ComponentFactory.newButtonWithText("");
        button.setOpaque(false);
        button.setBorderPainted(false);
        button.setBorder(null);
        button.setIcon(IconUtils.getIcon(iconName));
        button.setToolTipText(toolTipText);
        button.setIconTextGap(0);
        return button;
    }

    /**
     * Three columns, the first growing. The scroll pane spans all three on row one; row two skips
     * the first column so both buttons sit at the right.
     */
    private void layoutTree() {
        treePanel.setLayout(new MigLayout("insets 0 0 0 0", "[grow, fill][][]", "[grow, fill][]"));

        treePanel.add(outlinerScrollPane, "span 3, grow 100,wrap");
        treePanel.add(expandButton, "skip 1, right");
        treePanel.add(collapseButton, "right, wrap");
    }

    /**
     * The split pane fills the frame with no insets.
     */
    private void layoutWindow() {
        setLayout(new MigLayout("insets 0 0 0 0", "[grow, fill]", "[grow, fill]"));
        add(splitPane, "wrap");
    }

    private static void initMessaging(JFrame window) {

        Messages.init(window);
        Dialogs.init(window);
    }

    /**
     * Hands the frame and project to the platform integration layer.
     */
    private void initOsApp(final JFrame mainWindow, final Document2 project) {
        OSApp osApp = new OSApp();
        osApp.initialise(mainWindow, project);
    }

    public Story getStoryData() {
        return story.getDocument();
    }

    public final Document2 getStory() {
        return story;
    }

    /**
     * Runs only when the pre-command setting is absent or empty. The lookup objects are not kept
     * here, so any effect comes from their constructors.
     */
    private void initMenuSearch() {
        if (PersistentSettings.get("MENU_ITEM_SEARCH_PRE_COMMAND", "").equals("")) {
            new WebSearch();
            new ImageSearchEngine();
            new WebDictionary();
            new ThesaurusWebLookup();
            new ViewController();
            new WebLookupItem();
            new RhymeLookup();
        }
    }

    /**
     * args[0] is used only if it is non-null, non-empty and an existing file; e.g. a missing
     * "x.story" falls back to the stored path.
     */
    private String findStoryPath(String[] args) {
        String fileToOpen = "";

        if (args.length > 0 && args[0] != null && args[0].length() > 0
                && FileUtils.exists(args[0])) {
            fileToOpen = args[0];
        }

        if (fileToOpen.equals("")) {
            fileToOpen = StoryFileManager.getCurrentStoryPath();
        }

        return fileToOpen;
    }

    /**
     * e.g. working directory /work gives /work/<app name>.log, using the platform's file
     * separator.
     */
    private static void setLogFile() {
        Logger.setLogFileName(System.getProperty("user.dir") + System.getProperty("file.separator") + AppInfo.getAppName() + ".log");
    }

    /**
     * Called again from getOutliner, which registers this frame once more on each call.
     */
    private void initOutliner() {
        outliner.setListener(this); // self listen to events to update view
    }

    /**
     * Public and static, so the settings store can be initialised without building a frame.
     */
    public static void initSettings() {
        PersistentSettings.init(Main.class, AppInfo.getProductCode());
    }

    /**
     * Only window events are watched; nothing is installed when getJavaVersion returns below 1.6,
     * including its 1.5 fallback.
     */
    private void installAwtListener() {
        double version = getJavaVersion();

        if (version < 1.6) {
            return;
        }

        long mask = AWTEvent.WINDOW_EVENT_MASK;

        Toolkit.getDefaultToolkit().addAWTEventListener(new AwtEventWatcher(this), mask);
    }

    /**
     * Ignores null. It publishes the selection, then routes the result to the matching editor;
     * overview elements have no editor in findEditor and go to overviewView instead.
     */
    public void onItemChanged(SearchResult result) {
        if (result != null) {
            SelectedElementHolder.setSelectedElement(result.getElement()); // publish selection

            ChapterEditorBase editor = findEditor(result.getElement());

            if (editor != null) {
                editor.onChanged(result);
            } else {
                if (ElementTypes.isOverview(result.getElement())) {
                    overviewView.selectLocation(result);
                }
            }
        }
    }

    /**
     * Matches on the XML node name. Scenes go to the chapter view's scene editor; any other name,
     * such as overview or a container node, returns null.
     */
    private ChapterEditorBase findEditor(Element element) {
        ChapterEditorBase editorBase = null;

        if (element.getNodeName().equals(XmlNodeType.character.getNodeName())) {
            editorBase = characterView;
        } else if (element.getNodeName().equals(XmlNodeType.chapter.getNodeName())) {
            editorBase = chapterView;
        } else if (element.getNodeName().equals(XmlNodeType.scene.getNodeName())) {
            editorBase = chapterView.getSceneEditor();
        } else if (element.getNodeName().equals(XmlNodeType.event.getNodeName())) {
            editorBase = eventView;
        } else if (element.getNodeName().equals(XmlNodeType.location.getNodeName())) {
            editorBase = locationView;
        } else if (element.getNodeName().equals(XmlNodeType.note.getNodeName())) {
            editorBase = noteView;
        } else if (element.getNodeName().equals(XmlNodeType.idea.getNodeName())) {
            editorBase = ideaView;
        } else if (element.getNodeName().equals(XmlNodeType.reference.getNodeName())) {
            editorBase = referenceView;
        } else if (element.getNodeName().equals(XmlNodeType.submission.getNodeName())) {
            editorBase = submissionView;
        }
        return editorBase;
    }

    @Override
    public final void setTitle(String fileName) {
        super.setTitle((AppInfo.isBetaVersion() ? "Beta Version. Do not distribute! " : "")
                + AppInfo.getAppName() + " " + AppInfo.getFullVersion() + " :: '" + fileName + "'");
    }

    public void refreshCharacter(Element elem) {
        characterView.refreshElement(elem);
    }

    public void refreshCharacterList(Element elem) {
        characterView.refreshList(elem);
    }

    public void refreshEventList(Element elem) {
        eventView.refreshList(elem);
    }

    /**
     * Stored divider location defaults to 200. If it exceeds the stored window width, which
     * defaults to (screen-40)/2, it becomes the stored width or (screen-40)/3. On a 1280 screen
     * with no stored width, a divider of 700 exceeds 620 and becomes 1240/3 = 413.
     */
    private void setDividerLocation(int screenWidth) {
        assert (splitPane != null);

        int dividerLocation = PersistentSettings.getInt("OUTLINER_DIVIDER_LOCATION", 200);

        if (dividerLocation > PersistentSettings.getInt("MAIN_WINDOW_WIDTH", Math.abs(screenWidth - 40) / 2)) {
            dividerLocation = PersistentSettings.getInt("MAIN_WINDOW_WIDTH", Math.abs(screenWidth - 40) / 3);
        }
        splitPane.setDividerLocation(dividerLocation);
    }

    /**
     * Pushes pending edits from the selected tab into the model; exit calls it first so that a
     * save from the exit dialog includes them.
     */
    public void refreshActiveTab() {
        ChapterEditorBase activeEditor = getActiveEditor(tabbedPane);

        if (activeEditor != null) {
            activeEditor.saveChanges();
        } else if (tabbedPane.getSelectedComponent() == overviewPanel) {
            overviewView.saveChanges();
        }
    }

    /**
     * Returns the first ChapterEditorBase among the direct children of the selected panel, or null
     * if there is none or the selection is not a JPanel, including when nothing is selected.
     */
    private ChapterEditorBase getActiveEditor(JTabbedPane tabbedPane) {
        ChapterEditorBase editor = null;

        Component comp = tabbedPane.getSelectedComponent();

        if (comp instanceof JPanel) {
            JPanel panel = (JPanel) comp;

            for (int i = 0; i < panel.getComponentCount(); i++) {
                if (panel.getComponent(i) instanceof ChapterEditorBase) {
                    return (ChapterEditorBase) panel.getComponent(i);
                }
            }
        }

        return editor;
    }

    private Object getUiValue(String key) {
        return UIManager.get(key);
    }

    /**
     * Skips null, so UI delegates never captured, because of a failure or a non-Mac run, leave
     * UIManager untouched.
     */
    private void putUiValue(String key, Object value) {
        if (value != null) {
            UIManager.put(key, value);
        }
    }

    /**
     * On Mac, installs the system look and feel with the screen menu bar, captures the menu UI
     * delegates and puts them back at the end. Elsewhere ThemeManager applies font policy, theme
     * and look and feel, in that order.
     */
    private void configureLookAndFeel() {
        Object menuBarUI = null;
        Object menuItemUI = null;
        Object checkBoxMenuItemUI = null;
        Object radioButtonMenuItemUI = null;
        Object popMenuUI = null;

        if (CommonUtils.isMac()) {

            try {
                // The property is set before the look and feel is installed.
                System.setProperty("apple.laf.useScreenMenuBar", "true");
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

                menuBarUI = getUiValue("MenuBarUI");
                menuItemUI = getUiValue("MenuItemUI");
                checkBoxMenuItemUI = getUiValue("CheckBoxMenuItemUI");
                radioButtonMenuItemUI = getUiValue("RadioButtonMenuItemUI");
                popMenuUI = getUiValue("PopupMenuUI");

            } catch (ClassNotFoundException ex) {
                Messages.showError("Cannot find class " + ex);
            } catch (InstantiationException ex) {
                Messages.showError("Cannot instantiate LookAndFeel " + ex);
            } catch (IllegalAccessException ex) {
                Messages.showError("" + ex);
            } catch (UnsupportedLookAndFeelException ex) {
                Messages.showError("Unsupported LookAndFeel " + ex);
            }

        }

        if (!CommonUtils.isMac()) {
            ThemeManager themeManager = new ThemeManager();
            themeManager.applyFontPolicy();
            themeManager.applyTheme();
            themeManager.applyLookAndFeel();
        }

        if (CommonUtils.isMac()) {
            // Reinstating properties.
            putUiValue("MenuBarUI", menuBarUI);
            putUiValue("MenuItemUI", menuItemUI);
            putUiValue("CheckBoxMenuItemUI", checkBoxMenuItemUI);
            putUiValue("RadioButtonMenuItemUI", radioButtonMenuItemUI);
            putUiValue("PopupMenuUI", popMenuUI);
        }
    }

    /**
     * The default window sits at 20,20 with size (screen width-40) x (screen height-100), e.g.
     * 1880x980 on 1920x1080. Without a display, only an error is shown.
     */
    private void restoreWindowBounds() {
        try {
            DisplayInfo display = new DisplayInfo();

            WindowRestorer restorer = new WindowRestorer();
            restorer.getWindow("MAIN_WINDOW", this, 20, 20,
                    Math.abs(display.getScreenWidth() - 40),
                    Math.abs(display.getScreenHeight() - 100));

            setDividerLocation(display.getScreenWidth());
        } catch (HeadlessException e) {
            Messages.showError("This software needs a display! " + e);
        }
    }

    /**
     * Counterpart of restoreWindowBounds, using the same MAIN_WINDOW key and divider setting.
     */
    final void saveWindowBounds() {
        WindowRestorer restorer = new WindowRestorer();
        restorer.putWindow("MAIN_WINDOW", this);
        PersistentSettings.putInt("OUTLINER_DIVIDER_LOCATION", splitPane.getDividerLocation());
    }

    public StoryTree getOutliner() {
        initOutliner();
        return outliner;
    }

    /**
     * A true result from confirmExit keeps the app running. Minutes are whole: 150 elapsed seconds
     * gives 2. This casts the story to SessionStatistics.
     */
    public void exit() {
        refreshActiveTab();

        if (confirmExit()) {
            return;
        }

        if (AppInfo.isWritingLogEnabled()) {
            WritingLog wl = new WritingLog();
            wl.record(((SessionStatistics) getStory()).getSessionWordCount(),
                    ((SessionStatistics) getStory()).getElapsedSeconds() / 60L);
        }

        saveWindowBounds();
        getOutliner().removeAll();
        System.exit(0);
    }

    /**
     * Returns true to stop the exit. With a locked validator, option 0 saves first and a failed
     * save stops the exit; option 2 stops it; any other option exits without saving. Otherwise the
     * demo dialog's canClose result is returned unchanged.
     */
    private boolean confirmExit() {
        RegistrationValidator wr = new RegistrationValidator();

        if (wr.isLocked()) {
            String title = "Save story?";
            String text = "About to " + CommonUtils.getQuitLabel();
            int option = Dialogs.yesNoCancelDialog(title, text);

            if (option == 0) {
                String filename = StoryFileManager.getCurrentStoryPath();
                Element rootElem = getStory().getRoot();

                try {
                    new FileSaver(getStory()).save(filename, rootElem);

                } catch (IOException ex) {
                    Messages.showError("Cannot save '" + filename + "'\n" + ex);
                    return true;
                }
            } else if (option == 2) {
                return true;
            }
        } else {
            ConvertDemoDialog demo = new ConvertDemoDialog();
            demo.setVisible(true);
            return demo.canClose();
        }

        // not cancel
        return false;
    }

    /**
     * Only closing events are handled here, and super is not called, so other window events are
     * not passed on from this method.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            exit();
        }
    }

    /**
     * Remembers the selected panel, clears the pane and re-adds visible sections in SectionType
     * order. index counts only added tabs, so with overview hidden the chapters title goes to
     * index 0. References also needs the enabled flag. The old panel is reselected only if it is
     * still present.
     */
    public final void updateTabs() {
        int index = 0;
        JPanel shown = (JPanel) tabbedPane.getSelectedComponent();
        tabbedPane.removeAll();

        for (SectionType section : SectionType.values()) {

            if (TabValues.getInstance().isVisible(section.getTagName())) {
                switch (section) {
                    case overview:
                        tabbedPane.add(overviewPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case chapters:
                        tabbedPane.add(chaptersPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case characters:
                        tabbedPane.add(charactersPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case events:
                        tabbedPane.add(eventsPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case locations:
                        tabbedPane.add(locationsPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case notes:
                        tabbedPane.add(notesPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case ideas:
                        tabbedPane.add(ideasPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case references:
                        if (AppInfo.isReferencesEnabled()) {
                            tabbedPane.add(referencesPanel);
                            tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        }
                        break;
                    case charts:
                        tabbedPane.add(chartsPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                    case submissions:
                        tabbedPane.add(submissionsPanel);
                        tabbedPane.setTitleAt(index++, section.getCapitalizedDisplayName());
                        break;
                }
            }
        }
        selectTab(shown);
    }

    /**
     * Views stay null until initViews runs, or initChartsView for the chart.
     */
    private CharacterView characterView = null;

    private ChapterEditor chapterView = null;

    private DatePanel eventView = null;

    private NoteEditor noteView = null;

    private LocationEditor locationView = null;

    private IdeaEditor ideaView = null;

    private ReferencePanel referenceView = null;

    private GraphTabPanel chartView = null;

    private SubmissionPanel submissionView = null;

    private StoryEditorPanel overviewView = null;

    /**
     * Charts are left out here; the chart view is built later, after the story root is settled.
     */
    private void initViews() {
        overviewPanel.setLayout(new BorderLayout());
        overviewView = new StoryEditorPanel(getStory());
        overviewPanel.add(overviewView, BorderLayout.CENTER);

        chaptersPanel.setLayout(new BorderLayout());
        chapterView = new ChapterEditor(this, getStory());
        chaptersPanel.add(chapterView, BorderLayout.CENTER);

        eventsPanel.setLayout(new BorderLayout());
        eventView = new DatePanel(this, getStory());
        eventsPanel.add(eventView, BorderLayout.CENTER);

        charactersPanel.setLayout(new BorderLayout());
        characterView = new CharacterView(this, getStory());
        charactersPanel.add(characterView, BorderLayout.CENTER);

        notesPanel.setLayout(new BorderLayout());
        noteView = new NoteEditor(this, getStory());
        notesPanel.add(noteView, BorderLayout.CENTER);

        locationsPanel.setLayout(new BorderLayout());
        locationView = new LocationEditor(this, getStory());

        locationsPanel.add(locationView, BorderLayout.CENTER);

        ideasPanel.setLayout(new BorderLayout());
        ideaView = new IdeaEditor(this, getStory());
        ideasPanel.add(ideaView, BorderLayout.CENTER);

        referencesPanel.setLayout(new BorderLayout());
        referenceView = new ReferencePanel(this, getStory());
        referencesPanel.add(referenceView, BorderLayout.CENTER);

        submissionsPanel.setLayout(new BorderLayout());
        submissionView = new SubmissionPanel(this, getStory());
        submissionsPanel.add(submissionView, BorderLayout.CENTER);
    }

    private void initChartsView() {
        chartsPanel.setLayout(new BorderLayout());
        chartView = new GraphTabPanel(getStory());
        chartsPanel.add(chartView, BorderLayout.CENTER);
    }

    /**
     * Each view gets the first child of its container node; with no root nothing changes. Notes
     * and ideas use different setters from the rest.
     */
    private void loadViews() {

        Element rootElem = getStory().getRoot();

        if (rootElem != null) {
            chapterView.setRootElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.chapters.getNodeName()));
            characterView.setRootElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.characters.getNodeName()));
            eventView.setRootElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.events.getNodeName()));
            noteView.setCurrentElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.notes.getNodeName()));
            locationView.setRootElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.locations.getNodeName()));
            ideaView.setElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.ideas.getNodeName()));
            referenceView.setRootElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.references.getNodeName()));
            submissionView.setRootElement(XmlUtils.getFirstChild(rootElem, XmlNodeType.submissions.getNodeName()));
        }
    }

    /**
     * The chart gets the root that is passed in, while the other views read the story's own root.
     */
    public void onStoryLoaded(Element rootElem) {
        setTitle(getStory().getFileName());
        loadViews();
        chartView.setRootElement(rootElem);
    }

    /**
     * A TabSelectedEvent selects the tab at countVisibleTabs, and does nothing when that is -1.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof ElementItem) {
            handleEvent(event);
        } else if (event instanceof TabValuesChanged) {
            updateTabs();
        } else if (event instanceof TabSelectedEvent) {
            if (countVisibleTabs() >= 0) {
                tabbedPane.setSelectedIndex(countVisibleTabs());
            }
        } else if (event instanceof ElementSelectedEvent) {
            ElementSelectedEvent elementEvent = (ElementSelectedEvent) event;
            onStoryLoaded(elementEvent.getElement());
        }
    }

    /**
     * Counts seven visibility settings, from overview to ideas; references is not counted. Hidden
     * charts force -1. All seven visible gives 7, and with overview hidden it gives 6.
     */
    private int countVisibleTabs() {
        int tabIndex = 0;

        if (PersistentSettings.getBoolean("VISIBLE_OVERVIEW", Defaults.VISIBLE_OVERVIEWS)) {
            ++tabIndex;
        }
        if (PersistentSettings.getBoolean("VISIBLE_CHAPTERS", Defaults.VISIBLE_CHAPTERS)) {
            ++tabIndex;
        }
        if (PersistentSettings.getBoolean("VISIBLE_CHARACTERS", Defaults.VISIBLE_CHARACTERS)) {
            ++tabIndex;
        }
        if (PersistentSettings.getBoolean("VISIBLE_EVENTS", Defaults.VISIBLE_EVENTS)) {
            ++tabIndex;
        }
        if (PersistentSettings.getBoolean("VISIBLE_NOTES", Defaults.VISIBLE_NOTES)) {
            ++tabIndex;
        }
        if (PersistentSettings.getBoolean("VISIBLE_LOCATIONS", Defaults.VISIBLE_LOCATIONS)) {
            ++tabIndex;
        }
        if (PersistentSettings.getBoolean("VISIBLE_IDEAS", Defaults.VISIBLE_IDEAS)) {
            ++tabIndex;
        }
        if (!PersistentSettings.getBoolean("VISIBLE_CHARTS", Defaults.VISIBLE_CHARTS)) {
            tabIndex = -1;
        }

        return tabIndex;
    }

    private void handleEvent(Object event) {
        selectTabForElement(((ElementItem) event).getElement());
    }

    /**
     * Does nothing when the panel is not currently a tab, such as a hidden section.
     */
    private void selectTab(JPanel panel) {
        if (containsTab(panel)) {
            tabbedPane.setSelectedComponent(panel);
        }
    }

    private boolean containsTab(JPanel panel) {
        boolean result = false;
        for (int i = 0; i < tabbedPane.getComponentCount(); ++i) {
            if (tabbedPane.getComponent(i).equals(panel)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The first match wins: a container or an item selects its section tab, scenes go to chapters,
     * and an unmatched element leaves the selection alone.
     */
    private void selectTabForElement(Element elem) {

        if (ElementTypes.isLocations(elem) || ElementTypes.isLocation(elem)) {
            selectTab(locationsPanel);
        } else if (ElementTypes.isNotes(elem) || ElementTypes.isNote(elem)) {
            selectTab(notesPanel);
        } else if (ElementTypes.isIdeas(elem) || ElementTypes.isIdea(elem)) {
            selectTab(ideasPanel);
        } else if (ElementTypes.isEvents(elem) || ElementTypes.isEvent(elem)) {
            selectTab(eventsPanel);
        } else if (ElementTypes.isReferences(elem) || ElementTypes.isReference(elem)) {
            selectTab(referencesPanel);
        } else if (ElementTypes.isSubmissions(elem) || ElementTypes.isSubmission(elem)) {
            selectTab(submissionsPanel);
        } else if (ElementTypes.isCharacters(elem) || ElementTypes.isCharacter(elem)) {
            selectTab(charactersPanel);
        } else if (ElementTypes.isChapters(elem) || ElementTypes.isChapter(elem)) {
            selectTab(chaptersPanel);
        } else if (ElementTypes.isScene(elem)) {
            selectTab(chaptersPanel);
        } else if (ElementTypes.isOverview(elem)) {
            selectTab(overviewPanel);
        }
    }

    private void resetWordCount() {
        PersistentSettings.putLong("SESSION_WORD_COUNT", 0);
    }

    /**
     * In trial builds, unless the validator reports both hidden and dirty, overwrites the stored
     * registration name, code and id with fixed values.
     */
    private void configureCdSettings() {
        if (AppInfo.isTrialBuild() && (!new RegistrationValidator().isHidden() || !new RegistrationValidator().isDirty())) {
            PersistentSettings.put(TextConstants.registeredNameKey, "MiraLio4 CD");
            PersistentSettings.put(TextConstants.registrationCodeKey, TextConstants.decode(""));
            PersistentSettings.put(TextConstants.registrationIdKey, TextConstants.decode(""));
        }
    }

    /**
     * The trimmed first argument is compared case-insensitively. Option 0 removes every setting
     * and then always exits in finally, even if removal fails; any other option lets startup
     * continue.
     */
    private void handleClearRegistry(String[] args) {
        if (args.length > 0 && args[0].trim().toLowerCase().equals("-clearreg")) {
            String title = "Clear " + AppInfo.getAppName() + " settings from the registry?";
            String text = "Do you want to clear all " + AppInfo.getAppName() + " information from the registry?"; 
                    
            int option = Dialogs.yesNoCancelDialog(title, text);

            if (option == 0) {
                try {
                    PersistentSettings.removeAll();
                    Messages.showInformation("All " + AppInfo.getAppName() + " settings cleared from registry\n"
                            + "Please restart " + AppInfo.getAppName());
                } catch (BackingStoreException ex) {
                    Messages.showInformation("Problem removing settings\n" + ex);
                } finally {
                    System.exit(0);
                }
            }
        }
    }

    /**
     * Same path as processWindowEvent closing.
     */
    void handleWindowClose(WindowEvent e) {
        exit();
    }

}
