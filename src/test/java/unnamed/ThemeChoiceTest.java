/*
 * Checks that the chosen theme persists through PersistentSettings. One ThemeManager stores a name
 * under CURRENT_THEME_NAME, and a fresh manager reads it back and builds that theme. An unlisted
 * name is rejected and the stored value is left as it was. Every name the manager lists can be
 * built.
 */
package unnamed;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.PersistentSettings;

/**
 * The theme chosen in the appearance settings is stored, and a later ThemeManager (as at the next
 * start) reads it back and builds that theme.
 */
class ThemeChoiceTest {

	private static final String PRODUCT_CODE = "ThemeChoiceTest";

	@BeforeEach
	void openEmptyTestNode() throws BackingStoreException {
		// Every test starts from an emptied settings node of its own, so no choice left by an
		// earlier test or run is read back.
		PersistentSettings.init(ThemeChoiceTest.class, PRODUCT_CODE);
		PersistentSettings.removeAll();
	}

	@AfterAll
	static void removeTestNode() throws BackingStoreException {
		// Deletes the whole test node under the class's package node and flushes, so nothing stays
		// in the user's preferences store.
		Preferences packageNode = Preferences.userNodeForPackage(ThemeChoiceTest.class);
		packageNode.node(PRODUCT_CODE).removeNode();
		packageNode.flush();
	}

	@Test
	void chosenThemeIsStoredAndReadByTheNextManager() {
		// This manager is dropped at once, so only the stored setting can carry the choice to the
		// next one.
		new ThemeManager().setCurrentThemeName("Green Theme");

		ThemeManager next = new ThemeManager();
		Assertions.assertEquals("Green Theme", next.getCurrentThemeName());
		Assertions.assertEquals("Green Theme", PersistentSettings.get("CURRENT_THEME_NAME"));
		Assertions.assertEquals("Green Theme", next.getTheme(next.getCurrentThemeName()).getName());
	}

	@Test
	void anUnlistedThemeIsRefusedAndTheStoredOneKept() {
		ThemeManager manager = new ThemeManager();
		manager.setCurrentThemeName("Sky Blue");

		Assertions.assertThrows(IllegalArgumentException.class, () -> manager.setCurrentThemeName("No Such Theme"));
		Assertions.assertEquals("Sky Blue", new ThemeManager().getCurrentThemeName());
	}

	@Test
	void everyListedThemeCanBeBuilt() {
		ThemeManager manager = new ThemeManager();
		for (Object name : manager.getThemeList()) {
			// The theme name doubles as the failure message, so a null theme reports which entry
			// failed.
			Assertions.assertNotNull(manager.getTheme((String) name), (String) name);
		}
	}
}
