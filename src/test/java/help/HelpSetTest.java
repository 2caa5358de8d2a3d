/*
 * Loads the JavaHelp set app.hs once for the class and checks ids against its combined map.
 * HelpPagesTest also calls loadHelpSet and then assertPageFor, so helpSet must be loaded before
 * any id is checked.
 */
package help;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.Map;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.DialogType;

/**
 * The help set HelpManager loads from the classpath: it opens, has the MainWindow presentation,
 * and every help id the program asks for leads to a page that exists.
 */
class HelpSetTest {

	private static HelpSet helpSet;

	@BeforeAll
	static void loadHelpSet() throws HelpSetException {
		// A null URL means app.hs was not found as a resource; the assertion reports that instead
		// of letting the HelpSet constructor fail.
		URL url = HelpSet.findHelpSet(null, "app.hs");
		Assertions.assertNotNull(url, "app.hs is not on the classpath");
		helpSet = new HelpSet(null, url);
	}

	/**
	 * An id passes only if the map holds it, maps it to a URL, and that URL opens to at least one
	 * byte (read returns -1 on an empty page).
	 */
	static void assertPageFor(String id) throws IOException {
		Map map = helpSet.getCombinedMap();
		Assertions.assertTrue(map.isValidID(id, helpSet), "no map id " + id);
		URL page = map.getURLFromID(Map.ID.create(id, helpSet));
		Assertions.assertNotNull(page, id);
		try (InputStream in = page.openStream()) {
			Assertions.assertTrue(in.read() >= 0, "empty page for " + id);
		}
	}

	@Test
	void helpSetHasTheMainWindowPresentationAndHome() {
		Assertions.assertNotNull(helpSet.getPresentation("MainWindow"));
		Assertions.assertEquals("help", helpSet.getHomeID().id);
		Assertions.assertNotNull(helpSet.createHelpBroker("MainWindow"));
	}

	@Test
	void fixedIdsResolve() throws IOException {
		for (String id : new String[] { "help", "index", "relationships_graph" }) {
			assertPageFor(id);
		}
	}

	@Test
	void everyDialogHelpIdResolves() throws IOException {
		// Each DialogType's help id must resolve, so a new dialog type needs a matching map entry
		// and page.
		for (DialogType type : DialogType.values()) {
			assertPageFor(type.getHelpID());
		}
	}

	@Test
	void anUnknownIdIsNotInTheMap() {
		// Shows that the map rejects unknown ids, so the passing checks above are not vacuous.
		Assertions.assertFalse(helpSet.getCombinedMap().isValidID("no_such_topic", helpSet));
	}
}
