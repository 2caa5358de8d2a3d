package mru;

import java.util.ArrayList;
import java.util.List;

import persistence.PersistentSettings;

/**
 * Most-recently-used list of strings, newest first, kept in the settings under the key plus "_"
 * and the position: "FIND_WORDS_0" holds the newest entry.
 */
public class MRUEntries {

	private final String key;
	private final int maxEntries;
	private final List entries = new ArrayList();

	/**
	 * Loads the saved entries of the key, at most maxEntries of them.
	 */
	public MRUEntries(String key, int maxEntries) {
		this.key = key;
		this.maxEntries = maxEntries;
		for (int i = 0; i < maxEntries; i++) {
			String entry = PersistentSettings.get(key + "_" + i, "");
			if (entry.length() > 0) {
				entries.add(entry);
			}
		}
	}

	/**
	 * Puts the entry first, moving it there if it is already listed, drops the oldest past the
	 * limit and saves the list.
	 */
	public void addEntry(String entry) {
		entries.remove(entry);
		entries.add(0, entry);
		while (entries.size() > maxEntries) {
			entries.remove(entries.size() - 1);
		}
		saveEntries();
	}

	/**
	 * @return the entries as Strings, newest first
	 */
	public List getEntries() {
		return entries;
	}

	/**
	 * Writes the list to the settings and removes saved positions past its end.
	 */
	public void saveEntries() {
		for (int i = 0; i < maxEntries; i++) {
			if (i < entries.size()) {
				PersistentSettings.put(key + "_" + i, (String) entries.get(i));
			} else {
				PersistentSettings.remove(key + "_" + i);
			}
		}
	}

	/**
	 * Empties the list and removes the saved entries named by the prefix and a position below
	 * the limit.
	 */
	public void removeEntries(String keyPrefix) {
		entries.clear();
		for (int i = 0; i < maxEntries; i++) {
			PersistentSettings.remove(keyPrefix + i);
		}
	}
}
