package unnamed;

/**
 * Provides access to the source of a data file.
 */
public interface DataSource extends TextTarget {

	/**
	 * Sets the file to access.
	 * @param fileName path to the file.
	 */
	void setFilePath(String fileName);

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
