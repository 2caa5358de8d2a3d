/*
 * Font observer that saves a changed size or name in persistent settings under the prefix plus
 * "_SIZE" or "_NAME". It then publishes a TextHolder carrying the prefix on the event bus and asks
 * the appearance panel to refresh.
 */
package unnamed;

import org.bushe.swing.event.EventBus;

import persistence.PersistentSettings;

import ui.FontChangeObserver;

/**
 * Display new font selected
 */
class FontChangeListener implements FontChangeObserver {

    final String prefix;
    final AppearanceSettingsPanel actionHandler;

    FontChangeListener(AppearanceSettingsPanel actionhandler, String s) {
        actionHandler = actionhandler;
        prefix = s;
    }

    @Override
    public void fontSizeChanged(int newSize) {
        // For example, the prefix "EDITOR" stores the size under the key "EDITOR_SIZE".
        PersistentSettings.putInt(prefix + "_SIZE", newSize);
        EventBus.publish(new TextHolder(prefix));
        actionHandler.refreshAfterFontReset();
    }

    @Override
    public void fontNameChanged(String newFont) {
        PersistentSettings.put(prefix + "_NAME", newFont);
        EventBus.publish(new TextHolder(prefix));
        actionHandler.refreshAfterFontReset();
    }
}
