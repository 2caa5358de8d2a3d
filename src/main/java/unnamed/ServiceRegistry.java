package unnamed;

import com.wintertree.ssce.PropSpellingSession;

/**
 * A spell-check service: the spelling session it runs on, and adding a word to the user's
 * dictionary.
 */
public interface ServiceRegistry {

	/**
	 * Sets the service up once; later calls do nothing.
	 */
	public void ensureInitialized();

	/**
	 * The spelling session, or null when the service has none.
	 */
	public PropSpellingSession getSession();

	/**
	 * Accepts the word from now on and keeps it in the user's dictionary.
	 */
	public void addWord(String word);
}
