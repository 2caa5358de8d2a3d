/*
 * Dialog with one tab per group of RTF export settings. initComponents builds the tabbed pane and
 * empty BorderLayout tab panels. initTabs then puts a settings panel in the centre of each tab and
 * a menu bar with a reset item above it, so initComponents must run first. When the dialog closes
 * confirmed, onClosing saves the settings of all eight panels and then constructs an RtfExporter
 * for the document's story.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * shows UI for selecting settings for RTF export, one tab per group of settings
 */
public class ExportRtfDialog extends BaseDialog {
    private TextOutputOptionsPanel outputPanel = null; // output tab
    private CoverPagePanel coverPagePanel = null;  // cover tab
    /**
     * Shown on the Text tab.
     */
    private HeadingSettingsPanel textPanel = null; // text tab
    private HeaderSettingsPanel headerPanel = null; // header tab
    private FooterSettingsPanel footerPanel = null; // footer tab
    private LineSpacingPanel lineSpacingPanel = null; // line spacing tab
    private PageSetupPanel marginsPanel = null; // margins tab
    private ParagraphSettingsPanel paragraphsPanel = null;  // paragraphs tab
    /**
     * Document whose story is exported once the dialog is confirmed.
     */
    private final Document2 x;

    public ExportRtfDialog(Document2 x) {
        super("Export RTF", DialogType.ExportRtfSetupDialog);
        this.x = x;
        initComponents();
        initTabs();
    }

    /**
     * Each panel is passed to createMenuBar as its reset callback, so every panel class used here
     * must implement Refreshable.
     */
    private void initTabs() {
        outputPanel = new TextOutputOptionsPanel();
        outputTab.add(outputPanel, BorderLayout.CENTER);
        outputTab.add(createMenuBar(outputPanel), BorderLayout.NORTH);
        coverPagePanel = new CoverPagePanel();
        coverPageTab.add(coverPagePanel, BorderLayout.CENTER);
        coverPageTab.add(createMenuBar(coverPagePanel), BorderLayout.NORTH);
        textPanel = new HeadingSettingsPanel();
        textTab.add(textPanel, BorderLayout.CENTER);
        textTab.add(createMenuBar(textPanel), BorderLayout.NORTH);
        headerPanel = new HeaderSettingsPanel();
        headerTab.add(headerPanel, BorderLayout.CENTER);
        headerTab.add(createMenuBar(headerPanel), BorderLayout.NORTH);
        footerPanel = new FooterSettingsPanel();
        footerTab.add(footerPanel, BorderLayout.CENTER);
        footerTab.add(createMenuBar(footerPanel), BorderLayout.NORTH);
        lineSpacingPanel = new LineSpacingPanel();
        lineSpacingTab.add(lineSpacingPanel, BorderLayout.CENTER);
        lineSpacingTab.add(createMenuBar(lineSpacingPanel), BorderLayout.NORTH);
        marginsPanel = new PageSetupPanel();
        marginsTab.add(marginsPanel, BorderLayout.CENTER);
        marginsTab.add(createMenuBar(marginsPanel), BorderLayout.NORTH);
        paragraphsPanel = new ParagraphSettingsPanel();
        paragraphsTab.add(paragraphsPanel, BorderLayout.CENTER);
        paragraphsTab.add(createMenuBar(paragraphsPanel), BorderLayout.NORTH);
    }

    /**
     * Every panel passed here must implement Refreshable.
     */
    private JMenuBar createMenuBar(Refreshable callback) {
        // Each tab gets its own bar, because a Swing component can belong to only one container.
        final JMenuBar result = new JMenuBar();
        result.add(createMenu(callback));
        return result;
    }

    /**
     * menu with a 'reset to defaults' item
     *
     * @param callback passed to the item, called when the item's action is performed
     * @return newly created menu instance
     */
    private JMenu createMenu(Refreshable callback) {
        final JMenu result = new JMenu("Menu");
        JMenuItem item = new JMenuItem("Reset to defaults");
        bindResetItem(item, callback);

        result.add(item);

        return result;
    }

    /**
     * bind item used to reset panel back to its defaults
     *
     * @param item MenuItem to be called 'Reset to defaults'
     * @param loc  the panel that reacts to the selection
     */
    private void bindResetItem(JMenuItem item, Refreshable loc) {
        // The listener receives this dialog and the panel to reset, so each reset item is bound
        // only to its own tab's panel.
        item.addActionListener(new ForwardingActionListener8(this, loc));
    }

    @Override
    public boolean onClosing() {
        // An unconfirmed close saves nothing and skips the export.
        if (isConfirmed()) {
            // Saving comes first, so the exporter is built only after all eight panels have stored
            // their values.
            outputPanel.saveSettings();
            coverPagePanel.save();
            textPanel.saveStyles();
            headerPanel.saveSettings();
            footerPanel.saveSettings();
            lineSpacingPanel.saveSettings();
            marginsPanel.saveSettings();
            paragraphsPanel.save();

            showExportDialog();
        }

        // Returns false on every path, confirmed or not.
        return false;
    }

    private void showExportDialog() {
        // The exporter is built from the document's story and is not kept in any field.
        new RtfExporter(x.getStory());
    }
    private JPanel coverPageTab;

    private JPanel footerTab;

    private JPanel headerTab;
    private JPanel lineSpacingTab;
    private JPanel outputTab;
    private JPanel marginsTab;
    private JPanel paragraphsTab;
    private JPanel textTab;
    private JTabbedPane tabbedPane;

    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Tab order is Output, Cover Page, Text, Header, Footer, Line Spacing, Paragraphs,
        // Margins. Each tab panel gets a BorderLayout so that initTabs can use its centre and
        // north.
        tabbedPane = new JTabbedPane();
        outputTab = new JPanel();
        coverPageTab = new JPanel();
        textTab = new JPanel();
        headerTab = new JPanel();
        footerTab = new JPanel();
        lineSpacingTab = new JPanel();
        paragraphsTab = new JPanel();
        marginsTab = new JPanel();

        setLayout(new BorderLayout());

        outputTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Output", outputTab);

        coverPageTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Cover Page", coverPageTab);

        textTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Text", textTab);

        headerTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Header", headerTab);

        footerTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Footer", footerTab);

        lineSpacingTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Line Spacing", lineSpacingTab);

        paragraphsTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Paragraphs", paragraphsTab);

        marginsTab.setLayout(new BorderLayout());

        tabbedPane.addTab("Margins and Page size", marginsTab);


        add(tabbedPane, BorderLayout.CENTER);

    }//GEN-END:initComponents
}
