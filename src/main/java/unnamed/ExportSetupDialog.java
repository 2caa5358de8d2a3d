/*
 * Builds a tabbed dialog for export settings. buildTabs creates the tabbed pane, eight empty tab
 * panels and the two section buttons. createSettingPanels then fills each tab with its settings
 * panel and a menu bar whose reset button refreshes that panel. The constructor must call
 * buildTabs first, because createSettingPanels adds components to those panels and puts the
 * section buttons on the output menu bar. A confirmed OK has every settings panel save. The header
 * and footer tabs can be removed from the pane, but their panels still exist and are still saved.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ExportSetupDialog extends BaseDialog {
    private JPanel coverPanel;
    private JPanel footerPanel;
    private JPanel headerPanel;
    private JPanel lineSpacingPanel;
    private JPanel outputPanel;
    private JPanel pageSizePanel;
    private JPanel paragraphPanel;
    private JPanel textPanel;
    private JTabbedPane tabs;

    /**
     * Has package access, while the other settings panels are private.
     */
    TextOutputOptionsPanel outputSettings = null;

    private CoverPagePanel coverSettings = null;

    private HeadingSettingsPanel textSettings = null;

    private HeaderSettingsPanel headerSettings = null;

    private FooterSettingsPanel footerSettings = null;

    private LineSpacingPanel lineSpacingSettings = null;

    private PageSetupPanel pageSizeSettings = null;

    private ParagraphSettingsPanel paragraphSettings = null;
    /**
     * The select buttons are created in buildTabs and are placed on the output tab's menu bar in
     * createSettingPanels.
     */
    private JButton selectAllButton = null;
    private JButton selectNoneButton = null;


    public ExportSetupDialog() {
        super("Export Setup", DialogType.ExportSetupDialog);

        this.buildTabs();
        this.createSettingPanels();
    }


    /**
     * Each tab gets its settings panel in the center and a reset menu bar at the north. The panels
     * are built in the same order as their tabs.
     */
    private void createSettingPanels() {
        this.outputSettings = new TextOutputOptionsPanel();
        this.outputPanel.add(this.outputSettings, BorderLayout.CENTER);

        JMenuBar menuBar = this.addResetMenuBar(this.outputSettings, "Reset Output Settings to Defaults");
        this.outputPanel.add(menuBar, BorderLayout.NORTH);


        // also add select all/ none buttons
        menuBar.add(this.selectAllButton);
        // These buttons exist only because buildTabs ran before this method. Adding a null
        // component would throw.
        menuBar.add(this.selectNoneButton);

        this.coverSettings = new CoverPagePanel();    // cover pageText settings
        this.coverPanel.add(this.coverSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.coverSettings, "Reset Cover Page to Defaults");
        this.coverPanel.add(menuBar, BorderLayout.NORTH);

        this.textSettings = new HeadingSettingsPanel();    // body pageText settings
        this.textPanel.add(this.textSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.textSettings, "Reset Text Settings to Defaults");
        this.textPanel.add(menuBar, BorderLayout.NORTH);

        this.headerSettings = new HeaderSettingsPanel();
        this.headerPanel.add(this.headerSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.headerSettings, "Reset Header Settings to Defaults");
        this.headerPanel.add(menuBar, BorderLayout.NORTH);

        this.footerSettings = new FooterSettingsPanel();    // footer settings
        this.footerPanel.add(this.footerSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.footerSettings, "Reset Footer Settings to Defaults");
        this.footerPanel.add(menuBar, BorderLayout.NORTH);

        this.lineSpacingSettings = new LineSpacingPanel();    // line spacing options
        this.lineSpacingPanel.add(this.lineSpacingSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.lineSpacingSettings, "Reset Line Spacing to Defaults");
        this.lineSpacingPanel.add(menuBar, BorderLayout.NORTH);

        this.pageSizeSettings = new PageSetupPanel();    // page size options (margins)
        this.pageSizePanel.add(this.pageSizeSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.pageSizeSettings, "Reset Page Size to Defaults");
        this.pageSizePanel.add(menuBar, BorderLayout.NORTH);

        this.paragraphSettings = new ParagraphSettingsPanel();
        this.paragraphPanel.add(this.paragraphSettings, BorderLayout.CENTER);

        menuBar = this.addResetMenuBar(this.paragraphSettings, "Reset Paragraph Settings to Defaults");
        this.paragraphPanel.add(menuBar, BorderLayout.NORTH);
    }


    /**
     * Removes the header tab.
     */
    public void removeHeaderTab() {
        this.tabs.remove(this.headerPanel);
    }


    /**
     * Removes only the footer tab from the pane. footerSettings remains and onOk still saves it.
     */
    public void removeFooterTab() {
        this.tabs.remove(this.footerPanel);
    }


    /**
     * Builds a menu bar that holds one reset button with the given caption. createSettingPanels
     * places it above the matching settings panel.
     */
    private JMenuBar addResetMenuBar(Refreshable refreshable, String caption) {
        JMenuBar bar = ComponentFactory.getMenuBar();
        bar.add(createResetButton(refreshable, caption));

        return bar;
    }


    private JButton createResetButton(Refreshable refreshable, String caption) {
        JButton button = ComponentFactory.newButtonWithText(caption);
        bindResetButton(button, refreshable);

        return button;
    }


    private void bindResetButton(JButton btn, Refreshable refreshable) {
        // Each reset button gets its own listener, built from this dialog and the panel it
        // refreshes.
        btn.addActionListener(new InvokeActionListener3(this, refreshable));
    }


    @Override
    public boolean onOk() {
        // Nothing is saved unless the dialog was confirmed. Each panel saves through its own
        // method, which is saveSettings, save or saveStyles depending on the panel class.
        if (isConfirmed()) {
            this.outputSettings.saveSettings();
            this.coverSettings.save();
            this.textSettings.saveStyles();
            this.headerSettings.saveSettings();
            this.footerSettings.saveSettings();
            this.lineSpacingSettings.saveSettings();
            this.pageSizeSettings.saveSettings();
            this.paragraphSettings.save();
        }

        // Returns false whether or not the settings were saved.
        return false;
    }


    /**
     * Tabs appear in the order they are added: Output, Cover Page, Text, Header, Footer, Line
     * Spacing, Paragraphs, then Margins and Page size.
     */
    private void buildTabs() {
        this.tabs = ComponentFactory.newTabbedPane();
        this.outputPanel = ComponentFactory.newPanel();
        this.coverPanel = ComponentFactory.newPanel();
        this.textPanel = ComponentFactory.newPanel();
        this.headerPanel = ComponentFactory.newPanel();
        this.footerPanel = ComponentFactory.newPanel();
        this.lineSpacingPanel = ComponentFactory.newPanel();
        this.paragraphPanel = ComponentFactory.newPanel();
        this.pageSizePanel = ComponentFactory.newPanel();

        // With a border layout on the dialog, the tabbed pane added at CENTER fills the dialog.
        this.setLayout(ComponentFactory.newBorderLayout());

        // Each tab panel uses a border layout so that createSettingPanels can put the settings in
        // the center and the reset bar at the north.
        this.outputPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Output", this.outputPanel);
        this.coverPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Cover Page", this.coverPanel);
        this.textPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Text", this.textPanel);
        this.headerPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Header", this.headerPanel);
        this.footerPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Footer", this.footerPanel);
        this.lineSpacingPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Line Spacing", this.lineSpacingPanel);
        this.paragraphPanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Paragraphs", this.paragraphPanel);
        this.pageSizePanel.setLayout(ComponentFactory.newBorderLayout());
        this.tabs.addTab("Margins and Page size", this.pageSizePanel);

        this.add(this.tabs, BorderLayout.CENTER);

        // The listeners of both buttons receive this dialog.
        this.selectAllButton = ComponentFactory.newButtonWithTip("Select All Sections", "Inlcude all sections in exported text");
        this.selectAllButton.addActionListener(new ExecuteXAListener(this));
        this.selectNoneButton = ComponentFactory.newButtonWithTip("Select No Sections", "Inlcude no sections in exported text");
        this.selectNoneButton.addActionListener(new ExecuteXBListener(this));
    }
}
