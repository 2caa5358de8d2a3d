/*
 * Round trips values through PersistentSettings in a node named by PRODUCT_CODE under the test
 * class's package. Each test starts by calling init on that node and emptying it. After all tests
 * the node is removed, and the package node too when nothing else is left in it, so the user's
 * preferences keep no trace of the tests.
 */
package persistence;

import java.awt.Color;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Round trips through the settings store, kept in a test node that is removed afterwards.
 */
class PersistentSettingsTest {

	private static final String PRODUCT_CODE = "PersistentSettingsTest";

	@BeforeEach
	void openEmptyTestNode() throws BackingStoreException {
		PersistentSettings.init(PersistentSettingsTest.class, PRODUCT_CODE);
		PersistentSettings.removeAll();
	}

	@AfterAll
	static void removeTestNode() throws BackingStoreException {
		Preferences packageNode = Preferences.userNodeForPackage(PersistentSettingsTest.class);
		packageNode.node(PRODUCT_CODE).removeNode();
		// The package node is removed only when it holds no keys and no children, so other nodes
		// kept in the same package survive.
		if (packageNode.keys().length == 0 && packageNode.childrenNames().length == 0) {
			packageNode.removeNode();
		}
		// flush writes the removals to the backing store now instead of at some later point.
		packageNode.flush();
	}

	@Test
	void unsetKeysGiveTheDefaults() {
		// With no default given, get yields the empty string; an unset calendar yields null.
		Assertions.assertEquals("", PersistentSettings.get("NAME"));
		Assertions.assertEquals("def", PersistentSettings.get("NAME", "def"));
		Assertions.assertEquals(7, PersistentSettings.getInt("COUNT", 7));
		Assertions.assertEquals(Color.RED, PersistentSettings.getColor("COLOUR", Color.RED));
		Assertions.assertNull(PersistentSettings.getCalendar("DATE"));
	}

	@Test
	void storedValuesRoundTrip() {
		PersistentSettings.put("NAME", "Ann");
		PersistentSettings.putInt("COUNT", 42);
		PersistentSettings.putBoolean("FLAG", true);
		// A value above Integer.MAX_VALUE (2147483647) shows that longs are kept without being cut
		// down to int.
		PersistentSettings.putLong("TOTAL", 5000000000L);
		// Alpha 40 shows that the stored colour keeps its alpha channel as well as its RGB.
		PersistentSettings.putColor("COLOUR", new Color(10, 20, 30, 40));

		Assertions.assertEquals("Ann", PersistentSettings.get("NAME"));
		Assertions.assertEquals(42, PersistentSettings.getInt("COUNT", 0));
		Assertions.assertTrue(PersistentSettings.getBoolean("FLAG", false));
		Assertions.assertEquals(5000000000L, PersistentSettings.getLong("TOTAL", 0));
		Assertions.assertEquals(new Color(10, 20, 30, 40), PersistentSettings.getColor("COLOUR", Color.RED));
	}

	@Test
	void removeBringsBackTheDefault() {
		PersistentSettings.putBoolean("FLAG", true);
		PersistentSettings.remove("FLAG");
		// After remove the stored true is gone and the default false is returned.
		Assertions.assertFalse(PersistentSettings.getBoolean("FLAG", false));
	}

	@Test
	void removeAllClearsEverySetting() throws BackingStoreException {
		PersistentSettings.put("NAME", "Ann");
		PersistentSettings.putInt("COUNT", 42);
		PersistentSettings.removeAll();
		Assertions.assertEquals("", PersistentSettings.get("NAME"));
		// The int reads back as the default 0, not 42, so removeAll cleared every key and not just
		// the string.
		Assertions.assertEquals(0, PersistentSettings.getInt("COUNT", 0));
	}
}
