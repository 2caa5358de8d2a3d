/*
 * Checks MRUEntries, which keeps a most-recent-first list under a settings key with a size limit.
 * The settings store is pointed at a test node and emptied before each test and emptied again
 * after it, so entries saved by one test or one MRUEntries object cannot reach another test.
 */
package mru;

import java.util.Arrays;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.PersistentSettings;

/**
 * Order, limit and storage of the most-recently-used lists.
 */
class MRUEntriesTest {

	private static final String KEY = "MRU_TEST_WORDS";

	@BeforeEach
	void useTestSettings() throws Exception {
		// init comes first so that removeAll and every MRUEntries below work on the node named for
		// this test.
		PersistentSettings.init(MRUEntriesTest.class, "mru-test");
		PersistentSettings.removeAll();
	}

	@AfterEach
	void clearTestSettings() throws Exception {
		PersistentSettings.removeAll();
	}

	@Test
	void newestEntryComesFirst() {
		MRUEntries entries = new MRUEntries(KEY, 5);
		entries.addEntry("a");
		entries.addEntry("b");
		Assertions.assertEquals(Arrays.asList("b", "a"), entries.getEntries());
	}

	@Test
	void duplicateMovesToFront() {
		MRUEntries entries = new MRUEntries(KEY, 5);
		entries.addEntry("a");
		entries.addEntry("b");
		entries.addEntry("a");
		Assertions.assertEquals(Arrays.asList("a", "b"), entries.getEntries());
	}

	@Test
	void oldestDropsPastTheLimit() {
		MRUEntries entries = new MRUEntries(KEY, 2);
		entries.addEntry("a");
		entries.addEntry("b");
		entries.addEntry("c");
		// With limit 2, adding c drops a, the oldest entry.
		Assertions.assertEquals(Arrays.asList("c", "b"), entries.getEntries());
	}

	@Test
	void addedEntriesAreSavedForTheNextList() {
		new MRUEntries(KEY, 5).addEntry("a");
		new MRUEntries(KEY, 5).addEntry("b");
		// Three separate objects share one key: the third reads what the first two stored, so each
		// addEntry is saved at once.
		Assertions.assertEquals(Arrays.asList("b", "a"), new MRUEntries(KEY, 5).getEntries());
	}

	@Test
	void removedEntriesStayRemoved() {
		MRUEntries entries = new MRUEntries(KEY, 5);
		entries.addEntry("a");
		// removeEntries is given the key plus an underscore; afterwards both this object and a
		// fresh one read back empty.
		entries.removeEntries(KEY + "_");
		Assertions.assertEquals(0, entries.getEntries().size());
		Assertions.assertEquals(0, new MRUEntries(KEY, 5).getEntries().size());
	}
}
