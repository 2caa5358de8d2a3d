/*
 * Builds the tool-settings menu. getMenu makes the menu and fills it through addItemsTo, which can
 * also fill any other component passed in. The action items open dialogs or run resets through
 * action objects, some of which are given this frame. Each check item comes from createToggle,
 * which binds it to one PersistentSettings boolean key.
 */
package unnamed;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JSeparator;

import menu.MenuUtils;

import persistence.PersistentSettings;

/**
 * Builds the "Tool Settings" menu: editor settings, main dictionary, dictionary reset, auto-save
 * and snapshots, screen sizes, and check items that switch settings on and off.
 */
public class EditorFrame {

	public JMenu getMenu() {
		JMenu menu = MenuUtils.getMenu("Tool Settings", "Adjust tool settings", IconUtils.getResourceIcon("Tools"));
		// Items are added through the JComponent overload, so another menu or a popup can take the
		// same items.
		addItemsTo(menu);
		return menu;
	}

	public void addItemsTo(JComponent menu) {
		menu.add(MenuUtils.getMenuItem("Editor Settings", "Indent, caret and TAB settings of the editor",
				new EditorSettingsAction(this), IconUtils.getResourceIcon("EditorSettings")));
		menu.add(MenuUtils.getMenuItem("Edit Main Dictionary", "Add or remove words of the main dictionary",
				new EditMainDictionaryAction(this), IconUtils.getResourceIcon("Dictionary")));
		menu.add(MenuUtils.getMenuItem("Reset Dictionaries", "Reload the spelling dictionaries",
				new ShowDialogAction3(this), IconUtils.getResourceIcon("DictionaryReset")));
		menu.add(MenuUtils.getMenuItem("AutoSave and Snapshots", "Auto-save interval and snapshots to keep",
				new ShowDialogAction2(), IconUtils.getResourceIcon("AutoSave")));
		menu.add(MenuUtils.getMenuItem("Reset Screen Sizes", "Show all screens at their default sizes",
				new ResetScreenSizesAction(), IconUtils.getResourceIcon("ResetScreenSizes")));
		// Divides the items that run an action from the check items below.
		menu.add(new JSeparator());
		menu.add(createToggle("Show 'Story Saved' Message", "SHOW_STORY_SAVED_DIALOG",
				Defaults.SHOW_STORY_SAVED_DIALOG_DEFAULT));
		menu.add(createToggle("Show Export Setup Before Export", "SHOW_EXPORT_SETUP",
				Defaults.SHOW_EXPORT_SETUP_DEFAULT));
		menu.add(createToggle("Show Identifying Colours In Tree", "SHOW_ID_COLOR", Defaults.SHOW_ID_COLOR_DEFAULT));
		// These last two keys use a literal true as their default rather than a Defaults constant.
		menu.add(createToggle("Show Story Board Card Details", "SHOW_CARD_DETAILS", true));
		menu.add(createToggle("Show Times As AM/PM", "AM_PM", true));
	}

	/**
	 * A check item showing the stored boolean setting; choosing it stores the new state.
	 */
	private JCheckBoxMenuItem createToggle(String text, String key, boolean defaultValue) {
		// The item starts from the stored value, with defaultValue passed for a key that has none.
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(text, PersistentSettings.getBoolean(key, defaultValue));
		// The listener is given the key and the item, so it has the key to store under and the
		// item to read the state from.
		item.addActionListener(new SettingToggleListener(this, key, item));
		return item;
	}
}
