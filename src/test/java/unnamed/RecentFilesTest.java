/*
 * Checks RecentFileList and the File menu's clear action against a settings node set up for this
 * class, emptied before each test and after the last. stored() builds a fresh list and reads it
 * from the settings, so each assertion on it proves what was written, not what one list holds in
 * memory.
 */
package unnamed;

import java.util.List;
import java.util.prefs.BackingStoreException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.PersistentSettings;

/**
 * The File menu's list of recent stories: newest first, at most ten, kept in the settings, story
 * files only, and cleared by its Clear All item.
 */
class RecentFilesTest {

	@BeforeEach
	void useEmptyTestSettings() throws BackingStoreException {
		PersistentSettings.init(RecentFilesTest.class, "RecentFilesTest");
		PersistentSettings.removeAll();
	}

	@AfterAll
	static void clearTestSettings() throws BackingStoreException {
		PersistentSettings.removeAll();
	}

	/**
	 * A raw List as getEntries returns it; entries are compared as path strings.
	 */
	private static List stored() {
		RecentFileList list = new RecentFileList("RECENT_FILES");
		list.getFromStorage();
		return list.getEntries();
	}

	@Test
	void newestStoryComesFirstAndReopeningMovesItUp() {
		RecentFileList list = new RecentFileList("RECENT_FILES");
		list.add("/stories/a.wnw");
		list.add("/stories/b.wnw");
		list.add("/stories/c.wnw");
		// Adding a path that is already present moves it to the front rather than adding a second
		// copy: a, b, c, a gives a, c, b.
		list.add("/stories/a.wnw");
		Assertions.assertEquals(List.of("/stories/a.wnw", "/stories/c.wnw", "/stories/b.wnw"), list.getEntries());
		// a new list reads the same order back from the settings
		Assertions.assertEquals(List.of("/stories/a.wnw", "/stories/c.wnw", "/stories/b.wnw"), stored());
	}

	@Test
	void onlyTheTenNewestAreKept() {
		RecentFileList list = new RecentFileList("RECENT_FILES");
		for (int i = 1; i <= 12; i++) {
			list.add("/stories/s" + i + ".wnw");
		}
		// Twelve adds leave s12 down to s3; s1 and s2, the oldest, drop out.
		List entries = stored();
		Assertions.assertEquals(10, entries.size());
		Assertions.assertEquals("/stories/s12.wnw", entries.get(0));
		Assertions.assertEquals("/stories/s3.wnw", entries.get(9));
	}

	@Test
	void onlyStoryFilesAreRemembered() {
		// Only the .wnw story passes; addRecentFile skips both the text file and the numbered .bak
		// snapshot.
		CommonUtils.addRecentFile("/stories/notes.txt");
		CommonUtils.addRecentFile("/stories/snapshot.wnw.00000001.bak");
		CommonUtils.addRecentFile("/stories/novel.wnw");
		Assertions.assertEquals(List.of("/stories/novel.wnw"), stored());
	}

	@Test
	void clearAllEmptiesTheListAndTheMenu() {
		new RecentFileList("RECENT_FILES").add("/stories/a.wnw");
		JMenu recentMenu = new JMenu("Open");
		recentMenu.add(new JMenuItem("/stories/a.wnw"));
		// The action empties both the menu handed to it and the stored list; a null event is
		// enough to run it.
		new RecentFilesClearAction(recentMenu).actionPerformed(null);
		Assertions.assertEquals(0, recentMenu.getItemCount());
		Assertions.assertTrue(stored().isEmpty());
	}
}
