package unnamed;

import javax.swing.JCheckBox;

import persistence.PersistentSettings;

/**
 * A checkbox which remembers settings.
 *
 * To preserve persistence across sessions, place code such as the following in
 * the parent container (or close to it) window close handler:
 * checkBox.saveSettings();
 *
 * And in the same container: checkBox.loadSettings();
 *
 *
 */
public class PersistentCheckBox extends JCheckBox implements Persistable {

    // Default name and label.
    // Make default true. Usually ON corresponds to TRUE.
    private boolean defaultValue = true;
    private String text = "";

    /**
     * Default persistent checkbox, no label, and default value = true
     */
    public PersistentCheckBox() {
        this("");
    }

    /**
     * Persistent checkbox with stored text and default value = true
     *
     * @param text label
     */
    public PersistentCheckBox(String text) {
        this.text = text;
        // The settings store is initialized before any load or save.
        PersistentSettings.init();
        // Gets reset later
        setName("WIN_CHECKBOX");
    }

    /**
     * Set text label
     *
     * @param text checkBox label
     */
    @Override
    public void setText(String text) {
        this.text = text;
        // The field is kept so init(name, default) can reuse the current label.
        super.setText(text);
    }

    /**
     * Create checkbox with set name and default value
     *
     * @param cbName checkbox name
     * @param defaultValue default value to set on the checkbox, if there is no
     * stored value.
     */
    public void init(String cbName, boolean defaultValue) {
        // Uses the label from the constructor or the last setText call.
        init(cbName, text, defaultValue);
    }

    /**
     * Create checkbox with name, label, and default value if not previously
     * set.
     *
     * @param name unique checkbox name
     * @param text label
     * @param defaultValue value used when nothing is stored
     */
    public void init(String name, String text, boolean defaultValue) {
        // Throws IllegalStateException on null or empty name before any state changes.
        checkName(name);
        setText(text);
        setName(name);

        // Set before loading because it is the fallback when nothing is stored.
        this.defaultValue = defaultValue;
        loadSettings();
    }

    /**
     * Save state of checkbox
     */
    @Override
    public void saveSettings() {
        // Keyed by component name; boxes sharing a name overwrite each other.
        PersistentSettings.putBoolean(getName(), isSelected());
    }

    /**
     * Load stored setting.
     */
    @Override
    public void loadSettings() {
        setSelected(PersistentSettings.getBoolean(getName(), defaultValue));
    }

    /**
     * Throws exception if name is not set
     *
     * @param name checkbox name
     */
    void checkName(String name) {
        if (name == null || name.equals("")) {
            throw new IllegalStateException("Name is not valid");
        }
    }

    /**
     * Revert to default checkbox state
     */
    @Override
    public void reset() {
        // Changes only the visible state; the stored value changes on saveSettings.
        setSelected(defaultValue);
    }
}
