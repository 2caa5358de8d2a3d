package unnamed;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.Desktop;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.prefs.BackingStoreException;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import persistence.PersistentSettings;

/**
 * Web look-ups of the selected text: the page visited is the item's URL, the text before, the
 * selection with its spaces replaced and the text after; edited values are kept, and Reset to
 * Defaults brings the item's own back. The browser is the stand-in xdg-open of stubs/ (first on
 * the tests' PATH), which appends each URL to the file BROWSER_LOG names, else browser.log in the
 * working directory that WebBrowser's xdg-open inherits.
 */
@Timeout(60)
class WebLookupTest {

	private JTextField field;

	@BeforeEach
	void selectTextInFocusedField() throws BackingStoreException {
		PersistentSettings.init(WebLookupTest.class, "WebLookupTest");
		PersistentSettings.removeAll();
		field = new JTextField("look up purple cow now");
		field.select(8, 18);
		// the look-up reads the focused text component: report the field as focused
		KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
			@Override
			public Component getPermanentFocusOwner() {
				return field;
			}
		});
	}

	@AfterEach
	void restoreFocusManager() {
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
	}

	@AfterAll
	static void clearTestSettings() throws BackingStoreException {
		PersistentSettings.removeAll();
	}

	private static File browserLog() {
		String name = System.getenv("BROWSER_LOG");
		return new File(name == null || name.length() == 0 ? "browser.log" : name);
	}

	/** Runs the look-up and gives the URL the stand-in browser was asked to open. */
	private static String visitedUrl(WebMenuItem item) throws Exception {
		Assumptions.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE),
				"a real browser would open");
		String path = System.getenv("PATH");
		Assumptions.assumeTrue(path != null && path.split(File.pathSeparator)[0].endsWith("stubs"),
				"the stand-in browser is not first on PATH");
		File log = browserLog();
		int before = log.isFile() ? Files.readAllLines(log.toPath()).size() : 0;
		item.doClick();
		for (int i = 0; i < 200; i++) {
			if (log.isFile()) {
				List<String> lines = Files.readAllLines(log.toPath());
				if (lines.size() > before) {
					return lines.get(before);
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	void urlIsBaseThenTextBeforeThenWordsJoinedThenTextAfter() throws Exception {
		Assertions.assertEquals("http://www.google.com/search?q=purple+cow", visitedUrl(new WebSearch()));
		Assertions.assertEquals(
				"http://en.wiktionary.org/w/index.php?title=Special%3ASearch&search=purple+cow&fulltext=Search",
				visitedUrl(new WebDictionary()));
	}

	@Test
	void editedValuesAreUsedAndKept() throws Exception {
		WebMenuItem item = new WebSearch();
		item.setUrl("http://search.example/find");
		item.setCommandBefore("?text=");
		item.setCommandAfter("&lang=en");
		item.setSpaceReplacement("%20");
		item.setText("Find");
		// a new item of the same name reads the edited values from the settings
		WebMenuItem again = new WebSearch();
		Assertions.assertEquals("Find", again.getText());
		Assertions.assertEquals("http://search.example/find?text=purple%20cow&lang=en", visitedUrl(again));
	}

	@Test
	void resetBringsBackTheDefaults() {
		WebMenuItem item = new WebDictionary();
		item.setUrl("http://search.example/find");
		item.setCommandBefore("?text=");
		item.setCommandAfter("");
		item.setSpaceReplacement("_");
		item.setText("Words");
		item.setToolTipText("Look up words");
		item.resetToDefaults();
		WebMenuItem again = new WebDictionary();
		for (WebMenuItem each : List.of(item, again)) {
			Assertions.assertEquals("Dictionary", each.getText());
			Assertions.assertEquals("Dictionary used for Web look-up.", each.getToolTipText());
			Assertions.assertEquals("http://en.wiktionary.org/w/index.php", each.getUrl());
			Assertions.assertEquals("?title=Special%3ASearch&search=", each.getCommandBefore());
			Assertions.assertEquals("&fulltext=Search", each.getCommandAfter());
			Assertions.assertEquals("+", each.getSpaceReplacement());
		}
	}
}
