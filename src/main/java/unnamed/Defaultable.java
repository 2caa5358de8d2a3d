package unnamed;

/**
 * Something whose values can be put back to their defaults.
 */
public interface Defaultable {

	/**
	 * Restores the default values.
	 */
	void setDefaultValues();
}
