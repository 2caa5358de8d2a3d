package unnamed;

/**
 * The Tool Settings items for the Preferences window's popup; the same items as the Settings
 * menu's "Tool Settings" submenu.
 */
public class ToolSettingsMenu extends EditorFrame {
}
