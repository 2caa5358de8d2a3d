package unnamed;

import javax.swing.JRadioButton;

import persistence.PersistentSettings;

/**
 * A radio button which remembers whether it was selected, under its name in the settings store.
 * Call init(name, ...) to load, saveSettings() to store and reset() for the default.
 */
public class PersistentRadioButton extends JRadioButton implements Persistable {

	private boolean defaultValue = false;

	public PersistentRadioButton() {
		PersistentSettings.init();
		// Replaced by init.
		setName("WIN_RADIOBUTTON");
	}

	/**
	 * Names the button and loads its stored state, keeping the current label.
	 */
	public void init(String name, boolean defaultValue) {
		init(name, getText(), defaultValue);
	}

	/**
	 * Names and labels the button, then loads its stored state; defaultValue applies when nothing
	 * is stored.
	 */
	public void init(String name, String text, boolean defaultValue) {
		if (name == null || name.equals("")) {
			throw new IllegalStateException("Name is not valid");
		}
		setText(text);
		setName(name);
		this.defaultValue = defaultValue;
		loadSettings();
	}

	@Override
	public void saveSettings() {
		PersistentSettings.putBoolean(getName(), isSelected());
	}

	@Override
	public void loadSettings() {
		setSelected(PersistentSettings.getBoolean(getName(), defaultValue));
	}

	@Override
	public void reset() {
		setSelected(defaultValue);
	}
}
