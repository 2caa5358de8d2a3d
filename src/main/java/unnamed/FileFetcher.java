package unnamed;

import java.util.List;

/**
 * Lists and fetches files from a download site.
 */
public interface FileFetcher {

	/**
	 * Saves the file at the URL into the folder, which must end with a separator.
	 */
	void downloadFile(String url, String folder);

	/**
	 * @return the names of the files the listing at the URL links to whose lines contain the text
	 *         given.
	 */
	List listFiles(String url, String with);
}
