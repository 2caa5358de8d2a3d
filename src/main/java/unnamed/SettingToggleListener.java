package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import persistence.PersistentSettings;

/**
 * Stores the selected state of the given menu item as a persistent setting.
 */
class SettingToggleListener implements ActionListener {
  /**
     * @param editorFrame  The owning frame.
     * @param key  The name of the setting.
     * @param menuItem  The menu item whose state is stored.
     */
    SettingToggleListener(EditorFrame editorFrame, String key, JMenuItem menuItem) {
        owner = editorFrame;
        settingKey = key;
        this.menuItem = menuItem;
    }

    public void actionPerformed(ActionEvent e) {
        // For a toggle item, the item has already changed state when this runs, so the stored
        // value is the new state.
        PersistentSettings.putBoolean(settingKey, menuItem.isSelected());
        menuItem.setSelected(menuItem.isSelected());
        // Re-applies the look and feel across the whole main window so the changed setting shows
        // at once.
        SwingUtilities.updateComponentTreeUI(MainWindow.getInstance()); // refreshes the main window
    }

    final String settingKey;
    final JMenuItem menuItem;
    final EditorFrame owner;



}
