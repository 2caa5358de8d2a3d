package unnamed;

import javax.swing.JSpinner;

import persistence.PersistentSettings;

/**
 * A number spinner which remembers its value, under its name in the settings store.
 * Call init(name, default) to load, saveSettings() to store and reset() for the default.
 */
public class SettingSpinner extends JSpinner implements Persistable {

	private int defaultValue = 0;

	public SettingSpinner() {
		PersistentSettings.init();
		// Replaced by init.
		setName("WIN_SPINNER");
	}

	/**
	 * Names the spinner and loads its stored value; defaultValue applies when nothing is stored.
	 */
	public void init(String name, int defaultValue) {
		if (name == null || name.equals("")) {
			throw new IllegalStateException("Name is not valid");
		}
		setName(name);
		this.defaultValue = defaultValue;
		loadSettings();
	}

	/**
	 * As init(String, int), with the default given as decimal text.
	 */
	public void init(String name, String defaultValue) {
		init(name, Integer.parseInt(defaultValue.trim()));
	}

	@Override
	public void saveSettings() {
		PersistentSettings.putInt(getName(), ((Number) getValue()).intValue());
	}

	@Override
	public void loadSettings() {
		setValue(PersistentSettings.getInt(getName(), defaultValue));
	}

	@Override
	public void reset() {
		setValue(defaultValue);
	}
}
