package unnamed;

import java.util.List;

import mru.MRUEntries;

/**
 * The list of recently opened stories, kept in the settings under a key.
 */
public class RecentFileList {

    private static final int MAX_ENTRIES = 10;

    private final String key;

    private MRUEntries entries;

    public RecentFileList(String key) {
        this.key = key;
        entries = new MRUEntries(key, MAX_ENTRIES);
    }

    /** Reads the list again from the settings. */
    public void getFromStorage() {
        entries = new MRUEntries(key, MAX_ENTRIES);
    }

    /** The stored paths, most recent first. */
    public List getEntries() {
        return entries.getEntries();
    }

    /** Puts the path first in the list; the list is stored at once. */
    public void add(String path) {
        entries.addEntry(path);
    }

    /** Removes every stored entry. */
    public void clear() {
        entries.removeEntries(key + "_");
    }
}
