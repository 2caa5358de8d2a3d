/*
 * Preferences dialog showing a row of large icon buttons. The constructor first creates all four
 * buttons, then adds only those this build allows, then completes and positions the dialog;
 * layoutButtons relies on the button fields already being set by createButtons. The home button
 * appears only in non-trial builds and the web button only when web features are enabled.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Dialog for editing preferences
 */

public class PreferencesWindow extends BaseDialog {

    private JButton appearanceButton = null;
    private JButton toolSettingsButton = null;
    private JButton webButton = null;
    private JButton homeButton = null;

    /**
     * Create the dialog.
     */
    public PreferencesWindow(MainWindow aFrame) {
        super("Preferences", DialogType.PreferencesDialog);
        createButtons(aFrame);
        layoutButtons();
        completeDialog();
        positionDialog();
    }

    /**
     * Add components to the dialog.
     */
    private void layoutButtons() {

        // Trial builds get three columns and no home button; other builds get four, with the home
        // button first.
        if (AppInfo.isTrialBuild()) {
            setLayout(ComponentFactory.newMigLayout("", "[][][]", "[]") );
        } else {
            setLayout(ComponentFactory.newMigLayout("", "[][][][]", "[]") );
            add(homeButton);
        }

        add(appearanceButton);
        add(toolSettingsButton);

        if (AppInfo.isWebEnabled()) {
            add(webButton, "wrap");
        }
    }

    /**
     * Init the buttons for the dialog.
     */
    private void createButtons(MainWindow aFrame) {

        homeButton = ComponentFactory.newButtonWithText(TextConstants.homeText);
        homeButton.setIcon(IconUtils.getIcon(TextConstants.homeText + "48"));
        // Home is handled by NewActionListener, and Appearance by OpenActionListener, which also
        // receives the main window.
        homeButton.addActionListener(new NewActionListener(this));

        appearanceButton = ComponentFactory.newButtonWithTip("Appearance", "Set screen colours and fonts");
        appearanceButton.setIcon(IconUtils.getIcon("Appearance48"));
        appearanceButton.addActionListener(new OpenActionListener(this, aFrame));

        toolSettingsButton = ComponentFactory.newButtonWithTip("Tool Settings", "Adjust tool settings");
        // The tool settings and web buttons open popup menus through PopupMenuMouseListener
        // instead of an action listener; ToolSettingsMenu and WebMenu fill the menus.
        JPopupMenu popupMenu = new JPopupMenu();
        new ToolSettingsMenu().addItemsTo(popupMenu);
        PopupMenuMouseListener popupMenuListener =  new PopupMenuMouseListener(this, popupMenu);
        toolSettingsButton.setIcon(IconUtils.getIcon("Tools48"));
        toolSettingsButton.addMouseListener(popupMenuListener);

        webButton = ComponentFactory.newButtonWithTip("Web", "Web tools");
        JPopupMenu webMenu = new JPopupMenu();
        new WebMenu().addItemsTo(webMenu);
        PopupMenuMouseListener webMenuListener =  new PopupMenuMouseListener(this, webMenu);
        webButton.setIcon(IconUtils.getIcon("Web48"));
        webButton.addMouseListener(webMenuListener);
    }
}
