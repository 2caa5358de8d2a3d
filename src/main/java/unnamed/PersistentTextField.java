/*
 * Text field whose text is stored in persistent settings under its component name. The constructor
 * gives it a placeholder name. init must follow to set a nonblank name and a default, and it then
 * loads the saved text, falling back to the default.
 */
package unnamed;

import javax.swing.JTextField;

import persistence.PersistentSettings;

/** Implements a component that saves its state between sessions */

public class PersistentTextField extends JTextField  implements Persistable {
	
	private String defaultValue = "";

	public PersistentTextField() {
		PersistentSettings.init();
		setName("WIN_TEXTFIELD");
		updateUI();
	}

	public void init(String controlName, String defaultValue) {
		validateName(controlName);
		setName(controlName);
		this.defaultValue = defaultValue;
		loadSettings();
	}

	@Override
	public void saveSettings() {
		PersistentSettings.put(getName(), getText());
	}

	@Override
	public void loadSettings() {
		final String text = PersistentSettings.get(getName(), defaultValue);
		setText(text);
	}
	
	@Override
	public void reset() {
		setText(defaultValue);
	}

	/**
	 * Null or empty names throw IllegalStateException before setName runs, so the field keeps its
	 * old name.
	 */
	void validateName(String contolName) {
		if (contolName == null || contolName.equals("")) {
			throw new IllegalStateException("Name is not valid");
		}
	}

}
