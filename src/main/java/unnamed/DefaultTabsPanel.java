/*
 * Builds a form for the tab name defaults: one TabNamePanel per tab kind plus a reset button, all
 * stacked in a single MigLayout column. Each panel is paired with a NotesSettings listener built
 * from the same six arguments, and the two are joined to the main window through a SettingsBinder.
 * The button gets a ResetDefaultValuesAction built on this panel. setDefaultValues resets every
 * panel first, then refreshes the window's tabs, the tree label visibility cache and the published
 * tab values.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Form to allow user to configure tab name defaults.
 */
@SuppressWarnings("serial")
public class DefaultTabsPanel extends JPanel {

    /**
     * Null when the no-argument constructor is used. In that case every SettingsBinder receives
     * null and setDefaultValues does nothing.
     */
    private MainWindow _frame = null;
    private TabNamePanel chaptersSetting;
    private TabNamePanel charactersSetting;
    private TabNamePanel chartsSetting;
    private TabNamePanel eventsSetting;
    private TabNamePanel ideasSetting;
    private TabNamePanel locationsSetting;
    private TabNamePanel notesSetting;
    private TabNamePanel overviewSetting;
    private TabNamePanel referencesSetting;
    private TabNamePanel scenesSetting;
    private TabNamePanel submissionsSetting;
    private JButton defaultsButton;


    /**
     * Default Constructor.
     */
    public DefaultTabsPanel() {
        this(null);
    }


    /**
     * Constructor.
     * 
     * @param mainWindow
     *            Main application window
     */
    public DefaultTabsPanel(MainWindow mainWindow) {
        super();
        // This must be assigned before createComponents runs, because createTabSetting passes
        // _frame to every SettingsBinder.
        this._frame = mainWindow;
        // Components are created before layout because layoutComponents adds these fields and
        // would otherwise pass nulls to add.
        createComponents();
        layoutComponents();
    }


    private void layoutComponents() {
        setLayout(new MigLayout("", "[grow, fill]", "[fill]"));

        // Default button is wide
        add(defaultsButton, "growx 0, wrap");

        // Right align the settings
        add(overviewSetting, "growx 100,align right, wrap");
        // Rows appear in the order of these add calls, which is not the order in which the panels
        // are created.
        add(chaptersSetting, "growx 100,align right, wrap");
        add(scenesSetting, "growx 100,align right, wrap");
        add(charactersSetting, "growx 100,align right, wrap");
        add(eventsSetting, "growx 100,align right, wrap");
        add(locationsSetting, "growx 100,align right, wrap");
        add(notesSetting, "growx 100,align right, wrap");
        add(ideasSetting, "growx 100,align right, wrap");
        add(chartsSetting, "growx 100,align right, wrap");
       
        // The references panel is always created and always reset in setDefaultValues. It is only
        // shown if references are enabled at the moment this panel is laid out.
        if (AppInfo.isReferencesEnabled()) {
        	add(referencesSetting, "growx 100,align right, wrap");
        }
        add(submissionsSetting, "growx 100,align right, wrap");

    }


    private void createComponents() {

        // Create each element and wrap in listener to update the settings
        // when user makes changes
        overviewSetting = createTabSetting("text_overviews", "text_overview", "visible_overview", "overview",
                "overview", true);

        chaptersSetting = createTabSetting("text_chapters", "text_chapter", "visible_chapters", "chapters",
                "chapter", true);

        charactersSetting = createTabSetting("text_characters", "text_character", "visible_characters", "characters",
                "character", true);

        eventsSetting = createTabSetting("text_events", "text_event", "visible_events", "events",
                "event", true);

        locationsSetting = createTabSetting("text_locations", "text_location", "visible_locations", "locations",
                "location", true);

        notesSetting = createTabSetting("text_notes", "text_note", "visible_notes", "notes",
                "note", true);

        ideasSetting = createTabSetting("text_ideas", "text_idea", "visible_ideas", "ideas",
                "idea", true);

        // Unlike the other entries, charts uses graphs and graph as its field and display values,
        // which do not match its text keys.
        chartsSetting = createTabSetting("text_charts", "text_chart", "visible_charts", "graphs",
                "graph", true);

        referencesSetting = createTabSetting("text_references", "text_reference", "visible_references", "references",
                "reference", true);

        submissionsSetting = createTabSetting("text_submissions", "text_submission", "visible_submissions",
                "submissions", "submission", true);
        
        scenesSetting = createTabSetting("text_scenes", "text_scene", "visible_scenes", "scenes",
                "scene", true);

        defaultsButton = new JButton();
        defaultsButton.setText("Default Tab Settings");
        defaultsButton.addActionListener(new ResetDefaultValuesAction(this));
    }


    private TabNamePanel createTabSetting(String plural, String single, String visible, String field,
            String gui, boolean include) {

        TabNamePanel panel = new TabNamePanel(plural, single, visible, field, gui, include);
        // The listener takes exactly the panel's arguments, so both are built from identical
        // values. The binder is created for its effect and no reference to it is kept here.
        NotesSettings listener = new NotesSettings(plural, single, visible, field, gui, include);

        // Binds the panel to the settings listener
        new SettingsBinder(_frame, panel, listener);

        return panel;
    }


    /**
     * Update the value of all fields and refresh the display
     */
    final void setDefaultValues() {
        if (_frame != null) {
            chaptersSetting.setDefaultValues();
            charactersSetting.setDefaultValues();
            chartsSetting.setDefaultValues();
            eventsSetting.setDefaultValues();
            ideasSetting.setDefaultValues();
            locationsSetting.setDefaultValues();
            notesSetting.setDefaultValues();
            overviewSetting.setDefaultValues();
            referencesSetting.setDefaultValues();
            scenesSetting.setDefaultValues();
            submissionsSetting.setDefaultValues();
            
            // Refresh the display
            _frame.updateTabs();
            // These refreshes run only after all eleven panels are reset, so they see every new
            // default together.
            TreeLabels.resetVisibilityCache();
            TabValues.publishUpdate();
        }
    }

}
