/*
 * Drives a TabNamePanel for chapters, bound to its NotesSettings through SettingsBinder, and
 * checks the effects in UiTerms, SectionType, TabValues and PersistentSettings. Each test starts
 * from an emptied settings node named for this class, and the node is removed after all tests.
 * Listeners are called directly with built events, so a panel value counts only after its listener
 * has run.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.PersistentSettings;

/**
 * Story section names and visibility as the Tabs page of the appearance settings edits them: a
 * TabNamePanel bound to its settings as DefaultTabsPanel binds it, without a main window.
 */
class TabNameSettingsTest {

	private static final String PRODUCT_CODE = "TabNameSettingsTest";

	private TabNamePanel panel;

	@BeforeEach
	void bindChapterSettings() throws BackingStoreException {
		PersistentSettings.init(TabNameSettingsTest.class, PRODUCT_CODE);
		// init comes first so that removeAll clears this test's node, and every test starts from
		// the default names and visibility.
		PersistentSettings.removeAll();
		panel = new TabNamePanel("text_chapters", "text_chapter", "visible_chapters", "chapters", "chapter", true);
		NotesSettings settings = new NotesSettings("text_chapters", "text_chapter", "visible_chapters", "chapters",
				"chapter", true);
		// The binder is created only to connect panel and settings; no reference to it is kept.
		new SettingsBinder(null, panel, settings);
	}

	@AfterAll
	static void removeTestNode() throws BackingStoreException {
		Preferences packageNode = Preferences.userNodeForPackage(TabNameSettingsTest.class);
		packageNode.node(PRODUCT_CODE).removeNode();
		// Removes the product node under this package and flushes, so no test preferences remain
		// stored.
		packageNode.flush();
	}

	private KeyEvent keyReleased() {
		// A plain key-release event sourced from the panel, used for the name key listeners.
		return new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_S, 's');
	}

	@Test
	void typedNamesRenameTheSection() {
		panel.setPluralName("parts");
		new PluralNameKeyListener(panel).keyReleased(keyReleased());
		panel.setSingularName("part");
		new SingularNameKeyListener(panel).keyReleased(keyReleased());

		Assertions.assertEquals("parts", UiTerms.getChapters());
		// The singular comes back capitalized: part gives Part.
		Assertions.assertEquals("Part", UiTerms.getCapitalizedChapter());
		Assertions.assertEquals("parts", SectionType.chapters.getDisplayName());
	}

	@Test
	void untickingVisibleHidesTheSection() {
		Assertions.assertTrue(TabValues.getInstance().isVisible("chapters"));

		panel.setTabVisible(false);
		new VisibleCheckBoxListener(panel).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, ""));

		Assertions.assertFalse(TabValues.getInstance().isVisible("chapters"));
		// The flag is stored under the upper-case key, and the check defaults to true if the key
		// is absent.
		Assertions.assertFalse(PersistentSettings.getBoolean("VISIBLE_CHAPTERS", true));
	}

	@Test
	void resetRestoresDefaultNamesAndVisibility() {
		panel.setPluralName("parts");
		new PluralNameKeyListener(panel).keyReleased(keyReleased());
		panel.setTabVisible(false);
		new VisibleCheckBoxListener(panel).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, ""));

		// setDefaultValues resets the panel and also the shared term and visibility, as the checks
		// after it show.
		panel.setDefaultValues();

		Assertions.assertEquals("chapters", panel.getPluralName());
		Assertions.assertEquals("chapter", panel.getSingularName());
		Assertions.assertTrue(panel.isTabVisible());
		Assertions.assertEquals("chapters", UiTerms.getChapters());
		Assertions.assertTrue(TabValues.getInstance().isVisible("chapters"));
	}

	@Test
	void storedNamesAreShownByANewPanel() {
		UiTerms.put("text_chapters", "parts");
		// Values put straight into UiTerms are what a new panel shows; the singular was not stored
		// and keeps its default.
		UiTerms.putBoolean("visible_chapters", false);

		TabNamePanel next = new TabNamePanel("text_chapters", "text_chapter", "visible_chapters", "chapters", "chapter",
				true);

		Assertions.assertEquals("parts", next.getPluralName());
		Assertions.assertEquals("chapter", next.getSingularName());
		Assertions.assertFalse(next.isTabVisible());
	}
}
