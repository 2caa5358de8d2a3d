package unnamed;

/**
 * Defines methods used to assign default values to all settings.
 */
public interface SettingsDefaults {

	/**
	 * Assigns the default values.
	 */
	void setDefaultValues();

	/**
	 * Stores a setting value.
	 * 
	 * @param aName
	 *            the name of the setting to store.
	 * @param aValue
	 *            the value of the setting to store.
	 */
	void putValue(String aName, String aValue);

}
