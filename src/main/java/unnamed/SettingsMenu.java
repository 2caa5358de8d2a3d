/*
 * Builds the settings menu for the main window in the constructor. It is titled "Settings", or
 * "Menu" with a preferences tooltip on a Mac. It holds an unlock item unless the build is a trial
 * build, then an appearance item, the editor submenu and, when web menus are enabled, a web
 * submenu.
 */
package unnamed;

import javax.swing.JMenu;

import menu.MenuUtils;

/**
 * <p>Title: Settings menu</p>
 * <p>Description: This has all the methods/variables that define the 
 * Settings Menu </p>
 *
 */
public class SettingsMenu
    extends JMenu {
    MainWindow _frame = null;
    public SettingsMenu(MainWindow frame) {
        super();
        _frame = frame;
        if (!CommonUtils.isMac()) {
            setText("Settings");
            setToolTipText("Settings Menu");
        } else {
            setText("Menu");
            setToolTipText("Preferences Menu");
        }
        // The TextConstants.text21 item with CheckUnlockAction is added only when isTrialBuild
        // returns false.
        if (!AppInfo.isTrialBuild()) {
            add(MenuUtils.getMenuItem(TextConstants.text21,
                TextConstants.text21+" program. This converts demo to full version",
                new CheckUnlockAction(),
                IconUtils.getResourceIcon(TextConstants.text21)));
        }

        add(MenuUtils.getMenuItem("Appearance",
                "Look and Feel of program",
                new AppearanceAction(_frame),
                IconUtils.getResourceIcon("Appearance")));
        // A new EditorFrame is created just to obtain its menu.
        add(new EditorFrame().getMenu());

        if (AppInfo.hasWebMenu()) {
            add(new WebMenu().getMenu());
        }
    }
}
