/*
 * Checks FindReplacePanel on a bare JTextArea with no window: texts set in the find and replace
 * combo editors drive the search, and the panel's handlers are called directly with a null event.
 * The search options are fixed once for the class. Selection positions are character offsets in
 * the area's text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import persistence.PersistentSettings;

/**
 * The find and replace panel of one editor: Find Next selects each hit in turn, Replace replaces the
 * selected hit, and Replace All reports how many it replaced.
 */
class FindReplacePanelTest {

	@BeforeAll
	static void useTestSettings() {
		PersistentSettings.init(FindReplacePanelTest.class, "test");
		// Searches ignore case and match inside words in every test here.
		PersistentSettings.putBoolean("SEARCH_CASE_SENSITIVE", false);
		PersistentSettings.putBoolean("SEARCH_MATCH_WHOLE_WORDS", false);
	}

	@Test
	void findNextSelectsEachHitInTurn() {
		JTextArea area = new JTextArea("one two one two");
		FindReplacePanel panel = new FindReplacePanel(area);
		panel.findCombo.getEditor().setItem("two");
		// In "one two one two" the hits for "two" start at 4 and 12; the second findNext moves to
		// 12 and findPrevious goes back to 4.
		panel.findNext(null);
		Assertions.assertEquals(4, area.getSelectionStart());
		Assertions.assertEquals("two", area.getSelectedText());
		panel.findNext(null);
		Assertions.assertEquals(12, area.getSelectionStart());
		panel.findPrevious(null);
		Assertions.assertEquals(4, area.getSelectionStart());
	}

	@Test
	void replaceReplacesTheSelectedHitAndFindsTheNext() {
		JTextArea area = new JTextArea("one two one two");
		FindReplacePanel panel = new FindReplacePanel(area);
		panel.findCombo.getEditor().setItem("one");
		panel.replaceCombo.getEditor().setItem("1");
		panel.findNext(null);
		// The selected "one" at 0 becomes "1", shortening the text by two, so the next "one",
		// which was at 8, now starts at 6 and is selected.
		panel.replaceNext(null);
		Assertions.assertEquals("1 two one two", area.getText());
		Assertions.assertEquals(6, area.getSelectionStart());
	}

	@Test
	void replaceAllReportsTheCount() {
		JTextArea area = new JTextArea("one two one two one");
		FindReplacePanel panel = new FindReplacePanel(area);
		List<Object> reports = new ArrayList<Object>();
		// Status messages reach the list through onSelectionChanged; the last one holds the count.
		panel.onSelectionChanged(reports::add);
		panel.findCombo.getEditor().setItem("one");
		panel.replaceCombo.getEditor().setItem("1");
		// Three hits, at 0, 8 and 16 in the original text.
		panel.replaceAll(null);
		Assertions.assertEquals("1 two 1 two 1", area.getText());
		Assertions.assertEquals("Replaced 'one' with '1' 3 times.", reports.get(reports.size() - 1));
	}
}
