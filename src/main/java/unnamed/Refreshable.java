package unnamed;

/**
 * A settings panel that can reload its fields, e.g. after "Reset to defaults".
 */
public interface Refreshable {

	/**
	 * Reloads the implementer's fields.
	 */
	void refresh();
}
