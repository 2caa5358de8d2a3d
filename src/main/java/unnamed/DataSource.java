package unnamed;

/**
 * Provides access to the source of a data file.
 */
public interface DataSource extends TextTarget {

	/**
	 * Sets the replacement text.
	 * @param replacement text to put in place of the target.
	 */
	void setReplacement(String replacement);

	/**
	 * Reloads the data of this source.
	 */
	void reload();

	/**
	 * Provides the number of items accessible through the source.
	 *
	 * @return the size of the list of data items in this source.
	 */
	int getCount();
}
