package unnamed;

/**
 * Contract for objects that save, restore and reset their settings in the persistent store.
 */
public interface Persistable {
    /** Saves settings to the persistent store. */
    void saveSettings();

    /** Restores settings from the persistent store. */
    void loadSettings();

    /** Resets the settings. */
    void reset();
}
