/*
 * The program is started once for the whole class, on a story file written from STORY, and every
 * test works on that same window through WritingToolsJobsTest's helpers, which open scenes, find
 * popup items and buttons, and open or close dialogs. The user dictionary is copied before the
 * start and written back after all tests, because Add writes to it; files a test changes itself
 * (spelling settings, the main dictionary) are restored in that test's finally block. Swing reads
 * and clicks go through AppHarness.call or later, and AppHarness.settle follows actions before
 * results are checked, with extra sleeps where the background spell checker has to catch up.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import persistence.PersistentSettings;

/**
 * Spelling and thesaurus jobs from the program's start: misspellings underlined as you type and
 * mended from the right-click menu, the spell-check dialog and its settings, the dictionaries, the
 * thesaurus window and the editor's quick word lists, and accented characters.
 */
@Timeout(60)
class SpellingJobsTest {

	/**
	 * Each scene serves one job: Home mixes misspellings with two unknown names, Yard repeats hapy
	 * for Change All, Shed ends on the misspelled lampp with no full stop, Barn holds hous for the
	 * keyboard pick, and Park gives happy at caret 5 for the thesaurus. Chapter One's description,
	 * Start., is the word the synonym test replaces.
	 */
	static final String STORY = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<story><version>5.0</version>"
			+ "<overview><title>Dogs</title><author>A. Writer</author><description>About dogs.</description></overview>"
			+ "<chapters>"
			+ "<chapter><title>One</title><description>Start.</description><id>1001</id>"
			+ "<scene><title>Park</title><description>The happy dog ran to teh big house.</description><id>1101</id></scene>"
			+ "<scene><title>Home</title><description>Zorbly saw teh dog and Quenby saw teh cat.</description><id>1102</id></scene>"
			+ "<scene><title>Yard</title><description>The dog was hapy. The cat was hapy too.</description><id>1103</id></scene>"
			+ "<scene><title>Shed</title><description>The doggg saw the big cat and the lampp</description><id>1104</id></scene>"
			+ "<scene><title>Barn</title><description>A tall hous.</description><id>1105</id></scene>"
			+ "</chapter></chapters><characters/><events/><locations/><notes/><ideas/><references/><submissions/></story>";

	/**
	 * A path relative to the working directory, naming the file the running program adds words to.
	 */
	static final Path USER_DICTIONARY = Paths.get("dictionary", "user.dict");
	static byte[] userDictionary;

	@BeforeAll
	static void open() throws Exception {
		// Read before the program starts, so close can put back the file exactly as it was.
		userDictionary = Files.readAllBytes(USER_DICTIONARY);
		// The helpers of the writing tools test act on this window.
		WritingToolsJobsTest.window = AppHarness.start(AppHarness.writeStory(STORY));
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
		Files.write(USER_DICTIONARY, userDictionary);
	}

	static void rightClick(JTextPane pane, String word) throws Exception {
		AppHarness.call(() -> {
			// indexOf finds the first occurrence, and one past its start puts the point inside the
			// word's first character; the y value takes the middle of that line.
			Rectangle r = pane.modelToView2D(pane.getText().indexOf(word) + 1).getBounds();
			// The event is flagged as a popup trigger with the right button.
			MouseEvent e = new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, r.x, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3);
			for (MouseListener l : pane.getMouseListeners()) {
				// Only the spell-check listener gets the press, so other listeners on the pane do
				// not react to it.
				if (l instanceof SpellCheckMouseListener) {
					l.mousePressed(e);
				}
			}
			return null;
		});
		AppHarness.settle();
	}

	@Test
	void misspellingsAreUnderlinedAndMendedFromTheRightClickMenu() throws Exception {
		JTextPane pane = WritingToolsJobsTest.openScene("Home");
		// Gives the background checker time to underline; Home contains Zorbly, Quenby and teh
		// three times, and the test only asks for at least four underlines.
		Thread.sleep(1000);
		int underlined = AppHarness.call(() -> pane.getHighlighter().getHighlights().length);
		Assertions.assertTrue(underlined >= 4, "underlined " + underlined);
		rightClick(pane, "teh");
		// Picking the suggestion "the" replaces the first teh.
		AppHarness.call(() -> { WritingToolsJobsTest.popupItem("the").doClick(); return null; });
		Assertions.assertTrue(AppHarness.call(pane::getText).startsWith("Zorbly saw the dog"));
		rightClick(pane, "Zorbly");
		AppHarness.call(() -> { WritingToolsJobsTest.popupItem("Ignore All").doClick(); return null; });
		rightClick(pane, "Quenby");
		AppHarness.call(() -> { WritingToolsJobsTest.popupItem("Add").doClick(); return null; });
		AppHarness.settle();
		// Read as UTF-16: Quenby was added to the file, while Zorbly, ignored for the session
		// only, was not.
		String added = new String(Files.readAllBytes(USER_DICTIONARY), StandardCharsets.UTF_16);
		Assertions.assertTrue(added.contains("Quenby"), added);
		Assertions.assertFalse(added.contains("Zorbly"), added);
		Thread.sleep(500);
		// One underline is left: Zorbly is ignored, Quenby added and the first teh changed, so
		// only the teh in saw teh cat remains.
		Assertions.assertEquals(1, AppHarness.call(() -> pane.getHighlighter().getHighlights().length).intValue());
	}

	@Test
	void spellCheckDialogChangesEveryMisspelling() throws Exception {
		JTextPane pane = WritingToolsJobsTest.openScene("Yard");
		AbstractButton tools = AppHarness.call(() -> {
			// Takes the first showing button labelled Tools in the main window; toolsButton below
			// does the same search.
			for (AbstractButton b : AppHarness.findAll(WritingToolsJobsTest.window.getContentPane(), AbstractButton.class)) if (b.isShowing() && "Tools".equals(b.getText())) return b;
			return null;
		});
		// Cleared so the message check below sees only what this dialog reports.
		AppHarness.messages.clear();
		JDialog dialog = WritingToolsJobsTest.open(() -> { tools.doClick(); WritingToolsJobsTest.popupItem("Spelling checker").doClick(); });
		JList suggestions = AppHarness.find(dialog.getContentPane(), JList.class);
		Assertions.assertEquals("happy", AppHarness.call(() -> String.valueOf(suggestions.getModel().getElementAt(0))));
		// Change All with the first suggestion mends both hapy, after which the dialog reports
		// that no misspelled words remain.
		AppHarness.call(() -> { suggestions.setSelectedIndex(0); WritingToolsJobsTest.button(dialog, "Change All").doClick(); return null; });
		AppHarness.settle();
		Thread.sleep(500);
		Assertions.assertEquals("The dog was happy. The cat was happy too.", AppHarness.call(pane::getText));
		Assertions.assertTrue(AppHarness.messages.toString().contains("No More Misspelled Words"), AppHarness.messages.toString());
		WritingToolsJobsTest.close(dialog);

		// after a Change that shortens the text, Change All on its last word
		JTextPane shed = WritingToolsJobsTest.openScene("Shed");
		AppHarness.messages.clear();
		JDialog last = WritingToolsJobsTest.open(() -> { tools.doClick(); WritingToolsJobsTest.popupItem("Spelling checker").doClick(); });
		// The replacement field is the first text field inside the SpellCheckPanel.
		JTextField replacement = AppHarness.find(AppHarness.find(last.getContentPane(), SpellCheckPanel.class), JTextField.class);
		AppHarness.call(() -> {
			// Change turns doggg into dog, which moves every later offset back by two, and lampp
			// then ends the text, so Change All works on a shifted last word.
			replacement.setText("dog");
			WritingToolsJobsTest.button(last, "Change").doClick();
			replacement.setText("lamp");
			WritingToolsJobsTest.button(last, "Change All").doClick();
			return null;
		});
		AppHarness.settle();
		Assertions.assertEquals("The dog saw the big cat and the lamp", AppHarness.call(shed::getText));
		Assertions.assertTrue(AppHarness.messages.toString().contains("No More Misspelled Words"), AppHarness.messages.toString());
		WritingToolsJobsTest.close(last);
	}

	@Test
	void suggestionPickedWithTheKeyboardIsTheOneChanged() throws Exception {
		JTextPane pane = WritingToolsJobsTest.openScene("Barn");
		AbstractButton tools = toolsButton();
		JDialog dialog = WritingToolsJobsTest.open(() -> { tools.doClick(); WritingToolsJobsTest.popupItem("Spelling checker").doClick(); });
		JList suggestions = AppHarness.find(dialog.getContentPane(), JList.class);
		// The second suggestion is read from the list, so the expected text does not depend on
		// what the engine proposes.
		String second = AppHarness.call(() -> String.valueOf(suggestions.getModel().getElementAt(1)));
		// A keyboard move sends one selection event that is not flagged as adjusting.
		AppHarness.call(() -> { suggestions.setSelectedIndex(1); WritingToolsJobsTest.button(dialog, "Change").doClick(); return null; });
		AppHarness.settle();
		Assertions.assertEquals("A tall " + second + ".", AppHarness.call(pane::getText));
		WritingToolsJobsTest.close(dialog);
	}

	static AbstractButton toolsButton() throws Exception {
		return AppHarness.call(() -> {
			for (AbstractButton b : AppHarness.findAll(WritingToolsJobsTest.window.getContentPane(), AbstractButton.class)) {
				if (b.isShowing() && "Tools".equals(b.getText())) return b;
			}
			return null;
		});
	}

	@Test
	void spellCheckSettingsAreSavedOnOkOnly() throws Exception {
		WritingToolsJobsTest.openScene("Park");
		AbstractButton tools = toolsButton();
		JDialog dialog = WritingToolsJobsTest.open(() -> { tools.doClick(); WritingToolsJobsTest.popupItem("Spelling checker").doClick(); });
		// The settings file is saved as bytes and, along with the old count, put back in the
		// finally block whatever the loop does.
		Path properties = Paths.get(AppPaths.getSpellingPropertiesPath());
		byte[] saved = Files.readAllBytes(properties);
		int before = new SpellCheckerSettings().getMaxSuggestionCount();
		try {
			// Cancel runs first, so the count must still equal before; OK must then store before +
			// 1, read back through a new SpellCheckerSettings.
			for (String press : new String[] {"Cancel", "OK"}) {
				JDialog settings = WritingToolsJobsTest.open(() -> WritingToolsJobsTest.button(dialog, "Settings").doClick());
				Assertions.assertEquals("Spell Checker Settings", settings.getTitle());
				AppHarness.call(() -> { AppHarness.find(settings, JSpinner.class).setValue(before + 1); return null; });
				AppHarness.press(settings, press);
				Assertions.assertEquals(press.equals("OK") ? before + 1 : before, new SpellCheckerSettings().getMaxSuggestionCount(), press);
			}
		} finally {
			// The setter runs before the file is rewritten, so the file ends byte for byte as it
			// was saved.
			new SpellCheckerSettings().setMaxSuggestionCount(before);
			Files.write(properties, saved);
		}
		WritingToolsJobsTest.close(dialog);
	}

	static JMenuItem toolSetting(String text) {
		// Looks through the Tool Settings submenu under Settings and fails with the item's text
		// when no item matches.
		for (Component c : ((JMenu) WritingToolsJobsTest.menuItem("Settings", "Tool Settings")).getMenuComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
		}
		throw new AssertionError(text);
	}

	@Test
	void mainDictionaryIsEditedAndTheDictionariesReset() throws Exception {
		// The main dictionary file is saved and written back in finally, since Save changes it.
		Path main = Paths.get(AppPaths.getDefaultDictionaryPath());
		byte[] saved = Files.readAllBytes(main);
		try {
			JDialog dialog = WritingToolsJobsTest.open(() -> toolSetting("Edit Main Dictionary").doClick());
			JTextArea words = AppHarness.find(dialog.getContentPane(), JTextArea.class);
			// house stands on a line of its own in the editor's text.
			Assertions.assertTrue(AppHarness.call(words::getText).contains("\nhouse\n"));
			AppHarness.messages.clear();
			AppHarness.later(() -> { words.append("zebrafish\n"); WritingToolsJobsTest.button(dialog, "Save").doClick(); });
			Thread.sleep(1000);
			AppHarness.settle();
			Assertions.assertTrue(AppHarness.messages.toString().contains("Dictionary saved"), AppHarness.messages.toString());
			// Reading the file back shows the word reached the disk, not only the text area.
			Assertions.assertTrue(new DictionaryFile().getLines(main.toString()).contains("zebrafish"));
			WritingToolsJobsTest.close(dialog);
			// Reset asks for the dictionary file to use, then resets the spelling options.
			JDialog chooser = WritingToolsJobsTest.open(() -> toolSetting("Reset Dictionaries").doClick());
			AppHarness.later(() -> {
				JFileChooser files = AppHarness.find(chooser.getContentPane(), JFileChooser.class);
				// The file chosen is the main dictionary itself, and its absolute path is what
				// DEFAULT_DICTIONARY must then hold.
				files.setSelectedFile(main.toFile().getAbsoluteFile());
				files.approveSelection();
			});
			Thread.sleep(1000);
			AppHarness.settle();
			Assertions.assertTrue(AppHarness.messages.toString().contains("restart"), AppHarness.messages.toString());
			Assertions.assertEquals(main.toFile().getAbsolutePath(), PersistentSettings.get("DEFAULT_DICTIONARY", ""));
		} finally {
			Files.write(main, saved);
		}
	}

	@Test
	void thesaurusWindowAndEditorListsFindSynonymsAndAntonyms() throws Exception {
		JDialog window = WritingToolsJobsTest.open(() -> WritingToolsJobsTest.menuItem("Story Tools", "Thesaurus").doClick());
		ThesaurusPanel panel = AppHarness.find(window.getContentPane(), ThesaurusPanel.class);
		AppHarness.call(() -> { panel.setWord("cold"); return null; });
		// The first JEditorPane in the window shows the entries for the word that was set.
		String results = AppHarness.call(() -> AppHarness.findAll(window.getContentPane(), JEditorPane.class).get(0).getText());
		Assertions.assertTrue(results.contains("frigid"), results);
		WritingToolsJobsTest.close(window);

		JTextPane pane = WritingToolsJobsTest.openScene("Park");
		// Caret 5 sits on happy in the Park scene, the word the thesaurus opened from the editor
		// must pick up.
		AppHarness.call(() -> { pane.setCaretPosition(5); return null; });
		AbstractButton tools = toolsButton();
		JDialog fromEditor = WritingToolsJobsTest.open(() -> { tools.doClick(); WritingToolsJobsTest.popupItem("Thesaurus").doClick(); });
		String word = AppHarness.call(() -> AppHarness.find(fromEditor.getContentPane(), TextSelectionSource.class).getText());
		Assertions.assertEquals("happy", word);
		WritingToolsJobsTest.close(fromEditor);

		// With the caret on a word, opening Tools shows the quick lists; each showing list is
		// recorded as its label, a colon and its comma-separated entries.
		AppHarness.call(() -> { pane.setCaretPosition(5); tools.doClick(); return null; });
		AppHarness.settle();
		List<String> lists = AppHarness.call(() -> {
			List<String> found = new ArrayList<String>();
			for (Window w : Window.getWindows()) {
				for (SynonymPopupList l : AppHarness.findAll(w, SynonymPopupList.class)) {
					if (l.isShowing()) {
						StringBuilder b = new StringBuilder(l.getText()).append(':');
						for (int i = 0; i < l.list.getModel().getSize(); i++) b.append(l.list.getModel().getElementAt(i)).append(',');
						found.add(b.toString());
					}
				}
			}
			return found;
		});
		// Two lists are expected, synonyms first and antonyms second, in the order the windows are
		// searched.
		Assertions.assertEquals(2, lists.size(), lists.toString());
		Assertions.assertTrue(lists.get(0).contains("felicitous"), lists.toString());
		Assertions.assertTrue(lists.get(1).contains("unhappy"), lists.toString());
		// Closes the open menus so they do not stay up for the next test.
		AppHarness.call(() -> { MenuSelectionManager.defaultManager().clearSelectedPath(); return null; });
	}

	@Test
	void synonymPickedFromOneEditorsListChangesOnlyThatEditor() throws Exception {
		JTextPane overview = AppHarness.find(AppHarness.showTabs(WritingToolsJobsTest.window, "Overview"), JTextPane.class);
		// Both carets sit at offset 2, inside About in the overview and inside Start in chapter
		// One.
		AppHarness.call(() -> { overview.setCaretPosition(2); return null; });
		JTextPane chapter = WritingToolsJobsTest.openScene("One");
		AbstractButton tools = toolsButton();
		AppHarness.call(() -> { chapter.setCaretPosition(2); tools.doClick(); return null; });
		AppHarness.settle();
		String synonym = AppHarness.call(() -> {
			for (Window w : Window.getWindows()) for (SynonymPopupList l : AppHarness.findAll(w, SynonymPopupList.class)) {
				// Takes the list labelled Synonyms, selects its first entry and presses Replace in
				// its popup; the picked word is returned for the check.
				if (l.isShowing() && l.getText().startsWith("Synonyms")) {
					l.list.setSelectedIndex(0);
					String picked = String.valueOf(l.list.getSelectedValue());
					WritingToolsJobsTest.button(l.getPopupMenu(), "Replace").doClick();
					return picked;
				}
			}
			return null;
		});
		AppHarness.settle();
		// Start. becomes the synonym plus the full stop, while the overview keeps About dogs.
		Assertions.assertEquals(synonym + ".", AppHarness.call(chapter::getText));
		Assertions.assertEquals("About dogs.", AppHarness.call(overview::getText));
	}

	@Test
	void thesaurusHistoryListsAndOpensTheWordsLookedUp() throws Exception {
		JDialog window = WritingToolsJobsTest.open(() -> WritingToolsJobsTest.menuItem("Story Tools", "Thesaurus").doClick());
		ThesaurusPanel panel = AppHarness.find(window.getContentPane(), ThesaurusPanel.class);
		JMenuBar bar = AppHarness.find(window, JMenuBar.class);
		// Two lookups put both words in the history, so cold can be picked from it and reloaded.
		AppHarness.call(() -> { panel.setWord("cold"); panel.setWord("happy"); return null; });
		JMenuItem cold = AppHarness.call(() -> AppHarness.menuItemAt(bar, "Options", "History", "Words", "cold"));
		Assertions.assertNotNull(cold);
		AppHarness.call(() -> { cold.doClick(); return null; });
		String results = AppHarness.call(() -> AppHarness.findAll(window.getContentPane(), JEditorPane.class).get(0).getText());
		Assertions.assertTrue(results.contains("frigid"), results);
		AppHarness.call(() -> { AppHarness.menuItemAt(bar, "Options", "History", "Clear history").doClick(); return null; });
		// Once the history is cleared, the History menu is disabled.
		Assertions.assertFalse(AppHarness.call(() -> AppHarness.menuItemAt(bar, "Options", "History").isEnabled()));
		WritingToolsJobsTest.close(window);
	}

	@Test
	void accentedCharacterGoesInAtTheCaret() throws Exception {
		JTextPane pane = WritingToolsJobsTest.openScene("Park");
		// Caret 0 means the character must go in before The.
		AppHarness.call(() -> { pane.setCaretPosition(0); return null; });
		AbstractButton tools = toolsButton();
		JDialog picker = WritingToolsJobsTest.open(() -> { tools.doClick(); WritingToolsJobsTest.popupItem("Insert Accented Character").doClick(); });
		AppHarness.call(() -> { WritingToolsJobsTest.button(picker, "\u00e9").doClick(); return null; });
		AppHarness.settle();
		// The picker may already have closed on the click; if it is still showing, OK is pressed
		// as well.
		if (AppHarness.call(picker::isShowing)) {
			AppHarness.call(() -> { WritingToolsJobsTest.button(picker, "OK").doClick(); return null; });
			AppHarness.settle();
		}
		String text = AppHarness.call(pane::getText);
		Assertions.assertTrue(text.startsWith("\u00e9The happy"), text);
	}
}
