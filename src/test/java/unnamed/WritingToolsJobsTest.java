/*
 * Starts the program on a fixed story of two chapters and three scenes and drives its writing
 * tools through menus, the story tree, editor key bindings and dialogs. Results are checked in the
 * shown text, dialog titles and labels, and the story's XML. One window and one story are shared
 * by all tests, and several tests replace words in it. Each replacement swaps one word for one, so
 * word counts stay the same in any test order. Dialogs are opened with open, which queues the
 * action and waits for a new dialog, and closed with close.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import persistence.PersistentSettings;
import xmlutils.XmlUtils;

/**
 * Writing tools jobs from the program's start, on a story of two chapters and three scenes: find and
 * replace in the editor, global find and replace, word counts and pages, readability, word
 * frequency, writing targets and the writing log.
 */
@Timeout(60)
class WritingToolsJobsTest {

	static MainWindow window;

	/**
	 * Scene words: Park 12, Home 11, Night 7, so 30 in scenes; the two chapter descriptions add 2
	 * for 32. "cat" appears twice in Home and once in Night, and "slept" twice in Night.
	 */
	static final String STORY = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<story><version>5.0</version>"
			+ "<overview><title>Dogs</title><author>A. Writer</author><description>About dogs.</description></overview>"
			+ "<chapters>"
			+ "<chapter><title>One</title><description>Start.</description><id>1001</id>"
			+ "<scene><title>Park</title><description>The happy dog ran to the big house. The dog was happy.</description><id>1101</id></scene>"
			+ "<scene><title>Home</title><description>A cat sat by the door. The cat saw teh dog.</description><id>1102</id></scene>"
			+ "</chapter>"
			+ "<chapter><title>Two</title><description>End.</description><id>1002</id>"
			+ "<scene><title>Night</title><description>The dog slept. The cat slept too.</description><id>1201</id></scene>"
			+ "</chapter></chapters><characters/><events/><locations/><notes/><ideas/><references/><submissions/></story>";

	@BeforeAll
	static void open() throws Exception {
		// The story text is written out and the program started on it.
		window = AppHarness.start(AppHarness.writeStory(STORY));
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	static JMenuItem menuItem(String menu, String item) {
		JMenuBar bar = window.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu m = bar.getMenu(i);
			if (m.getText().equals(menu)) {
				for (Component c : m.getMenuComponents()) {
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) return (JMenuItem) c;
				}
			}
		}
		throw new AssertionError(menu + "/" + item);
	}

	static JTextPane openScene(String title) throws Exception {
		// The tree is searched by rendered label text, and selecting a scene's node shows it in
		// the editor. The pane returned is the first showing one with any text, or null.
		JTree tree = AppHarness.find(window.getContentPane(), StoryTree.class);
		AppHarness.call(() -> {
			TreePath path = findPath(tree, new TreePath(tree.getModel().getRoot()), title);
			tree.setSelectionPath(path);
			return null;
		});
		AppHarness.settle();
		return AppHarness.call(() -> {
			for (JTextPane p : AppHarness.findAll(window.getContentPane(), JTextPane.class)) {
				if (p.isShowing() && p.getText().length() > 0) return p;
			}
			return null;
		});
	}

	static TreePath findPath(JTree tree, TreePath path, String title) {
		TreeModel m = tree.getModel();
		// Renders the node unselected, collapsed, non-leaf, unfocused and as row 0 to read its
		// label. It matches by substring, so the first node depth-first whose label contains the
		// title wins.
		if (String.valueOf(((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, path.getLastPathComponent(), false, false, false, 0, false)).getText()).contains(title)) return path;
		for (int i = 0; i < m.getChildCount(path.getLastPathComponent()); i++) {
			TreePath p = findPath(tree, path.pathByAddingChild(m.getChild(path.getLastPathComponent(), i)), title);
			if (p != null) return p;
		}
		// Null when neither this node nor any descendant matches.
		return null;
	}


	/** Opens the dialog the action shows (modal ones too) and returns it once it shows. */
	static JDialog open(Runnable action) throws Exception {
		// A snapshot of the windows showing beforehand, so the dialog returned is a new one.
		List<Window> before = AppHarness.call(() -> {
			List<Window> showing = new ArrayList<Window>();
			for (Window w : Window.getWindows()) if (w.isShowing()) showing.add(w);
			return showing;
		});
		// Queued rather than run through call, so a modal dialog can show from inside the action
		// without this thread waiting for it to close.
		AppHarness.later(action);
		// Polls 50 times at 100 ms, about five seconds. Dialogs holding a JOptionPane are skipped
		// so a message box is never taken for the tool's dialog.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			JDialog d = AppHarness.call(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && !before.contains(w) && AppHarness.find(((JDialog) w).getContentPane(), JOptionPane.class) == null) {
						return (JDialog) w;
					}
				}
				return null;
			});
			if (d != null) {
				return d;
			}
		}
		throw new AssertionError("no dialog");
	}

	static void close(JDialog d) throws Exception {
		// Disposes on the event thread, then lets pending events run so the next step sees the
		// dialog gone.
		AppHarness.call(() -> { d.dispose(); return null; });
		AppHarness.settle();
	}

	static AbstractButton button(Container c, String text) {
		for (AbstractButton b : AppHarness.findAll(c, AbstractButton.class)) {
			if (text.equals(b.getText())) return b;
		}
		throw new AssertionError(text);
	}

	static void fire(JTextPane pane, String key) {
		// Invokes whatever action the pane's keymap binds to the key, so the binding itself is
		// tested rather than keyboard delivery.
		pane.getKeymap().getAction(KeyStroke.getKeyStroke(key)).actionPerformed(new ActionEvent(pane, 0, ""));
	}

	static String sceneText(String title) throws Exception {
		return AppHarness.call(() -> {
			// Reads the scene's description from the story's XML rather than from any editor, so
			// this shows what the model holds.
			NodeList scenes = window.getStory().getRoot().getElementsByTagName("scene");
			for (int i = 0; i < scenes.getLength(); i++) {
				Element e = (Element) scenes.item(i);
				if (XmlUtils.getText(e, "title").equals(title)) return XmlUtils.getText(e, "description");
			}
			return null;
		});
	}

	@Test
	void findAndReplaceInTheEditor() throws Exception {
		JTextPane pane = openScene("Park");
		// A harmless mistake first: Find Next with no search text.
		JDialog find = open(() -> fire(pane, "ctrl F"));
		AppHarness.call(() -> { button(find, "Find Next").doClick(); return null; });
		close(find);
		JDialog replace = open(() -> fire(pane, "ctrl R"));
		FindReplacePanel panel = AppHarness.find(replace.getContentPane(), FindReplacePanel.class);
		AppHarness.call(() -> {
			// With the caret at 0, Find Next selects the first "happy"; Replace All then changes
			// both.
			pane.setCaretPosition(0);
			panel.findCombo.getEditor().setItem("happy");
			button(replace, "Find Next").doClick();
			Assertions.assertEquals("happy", pane.getSelectedText());
			panel.replaceCombo.getEditor().setItem("glad");
			button(replace, "Replace All").doClick();
			return null;
		});
		Assertions.assertEquals("The glad dog ran to the big house. The dog was glad.", AppHarness.call(pane::getText));
		close(replace);
	}

	@Test
	void editorShortcutsWorkAfterEachSettingsChange() throws Exception {
		JTextPane pane = openScene("Park");
		// A Tool Settings toggle, chosen twice to leave the setting as it was.
		JMenuItem toggle = AppHarness.call(() -> AppHarness.menuItemAt(window.getJMenuBar(), "Settings", "Tool Settings", "Show Times As AM/PM"));
		AppHarness.call(() -> { toggle.doClick(); toggle.doClick(); return null; });
		// Each settings change is followed by a key binding that must still open its dialog; open
		// throws if none shows.
		close(open(() -> fire(pane, "ctrl F")));
		JDialog editorSettings = open(() -> AppHarness.menuItemAt(window.getJMenuBar(), "Settings", "Tool Settings", "Editor Settings").doClick());
		AppHarness.press(editorSettings, "OK");
		close(open(() -> fire(pane, "ctrl F")));
		JDialog appearance = open(() -> AppHarness.menuItemAt(window.getJMenuBar(), "Settings", "Appearance").doClick());
		AppHarness.press(appearance, "1x");
		AppHarness.press(appearance, "OK");
		close(open(() -> fire(pane, "ctrl R")));
	}

	@Test
	void globalFindJumpsToEachHit() throws Exception {
		openScene("Park");
		JDialog dialog = open(() -> menuItem("Story Tools", "Global Find").doClick());
		JList hits = AppHarness.find(dialog.getContentPane(), JList.class);
		AppHarness.call(() -> {
			AppHarness.find(dialog.getContentPane(), JComboBox.class).setSelectedItem("cat");
			button(dialog, "Find").doClick();
			return null;
		});
		// Three hits, two in Home and one in Night, and the title reports the same count.
		Assertions.assertEquals(3, AppHarness.call(() -> hits.getModel().getSize()));
		Assertions.assertTrue(dialog.getTitle().contains("3 times"), dialog.getTitle());
		// The third hit is the one in Night, so selecting it shows that scene with "cat" selected;
		// the first hit goes back to Home.
		AppHarness.call(() -> { hits.setSelectedIndex(2); return null; });
		AppHarness.settle();
		Assertions.assertEquals(sceneText("Night"), AppHarness.call(() -> showingPane().getText()));
		Assertions.assertEquals("cat", AppHarness.call(() -> showingPane().getSelectedText()));
		AppHarness.call(() -> { hits.setSelectedIndex(0); return null; });
		AppHarness.settle();
		Assertions.assertEquals(sceneText("Home"), AppHarness.call(() -> showingPane().getText()));
		close(dialog);
	}

	static JTextPane showingPane() {
		// The same test openScene uses: the first showing pane that has text.
		for (JTextPane p : AppHarness.findAll(window.getContentPane(), JTextPane.class)) {
			if (p.isShowing() && p.getText().length() > 0) return p;
		}
		return null;
	}

	@Test
	void globalReplaceChangesEveryScene() throws Exception {
		// Any confirmation the harness answers gets yes.
		AppHarness.answer = JOptionPane.YES_OPTION;
		JDialog dialog = open(() -> menuItem("Story Tools", "Global Replace").doClick());
		FindReplacePanel2 panel = AppHarness.find(dialog.getContentPane(), FindReplacePanel2.class);
		AppHarness.call(() -> {
			panel.findField.setSelectedItem("slept");
			panel.replaceField.setSelectedItem("dozed");
			return null;
		});
		// Queued and followed by a fixed pause and a settle before the model is checked.
		AppHarness.later(() -> button(dialog, "Replace All").doClick());
		Thread.sleep(1500);
		AppHarness.settle();
		// Both "slept" in Night are replaced, which the title's count of 2 also shows.
		Assertions.assertEquals("The dog dozed. The cat dozed too.", sceneText("Night"));
		Assertions.assertTrue(dialog.getTitle().contains("2 times"), dialog.getTitle());
		close(dialog);
	}

	@Test
	void globalReplaceReachesTheOpenSceneAndChapter() throws Exception {
		JTextPane pane = openScene("Home");
		// An edit made in the shown Home pane before the global replace runs.
		AppHarness.call(() -> {
			pane.select(pane.getText().indexOf("sat"), pane.getText().indexOf("sat") + 3);
			pane.replaceSelection("lay");
			return null;
		});
		AppHarness.answer = JOptionPane.YES_OPTION;
		JDialog dialog = open(() -> menuItem("Story Tools", "Global Replace").doClick());
		FindReplacePanel2 panel = AppHarness.find(dialog.getContentPane(), FindReplacePanel2.class);
		// "door" is in the open scene and "Start" is the first chapter's description, so each pair
		// replaces exactly one word.
		for (String[] pair : new String[][] {{"door", "gate"}, {"Start", "Opening"}}) {
			AppHarness.call(() -> {
				panel.findField.setSelectedItem(pair[0]);
				panel.replaceField.setSelectedItem(pair[1]);
				return null;
			});
			AppHarness.later(() -> button(dialog, "Replace All").doClick());
			// Waits up to 100 settle rounds for the title to report one replacement with this
			// pair's new word.
			for (int i = 0; i < 100 && !dialog.getTitle().contains("'" + pair[1] + "' 1 time."); i++) {
				AppHarness.settle();
			}
		}
		close(dialog);
		// The shown pane must hold both the edit and the replacement, and after switching to
		// another scene the story's XML must hold them too.
		String shown = AppHarness.call(pane::getText);
		Assertions.assertTrue(shown.contains("A cat lay by the gate."), shown);
		openScene("Night");
		Assertions.assertTrue(sceneText("Home").contains("A cat lay by the gate."), sceneText("Home"));
		Assertions.assertEquals("Opening.", AppHarness.call(() -> XmlUtils.getText(
				(Element) window.getStory().getRoot().getElementsByTagName("chapter").item(0), "description")));
	}

	@Test
	void globalFindFindsWhatTheEditorReplaced() throws Exception {
		JTextPane pane = openScene("Home");
		JDialog replace = open(() -> fire(pane, "ctrl R"));
		FindReplacePanel panel = AppHarness.find(replace.getContentPane(), FindReplacePanel.class);
		AppHarness.call(() -> {
			panel.findCombo.getEditor().setItem("saw");
			panel.replaceCombo.getEditor().setItem("met");
			button(replace, "Replace All").doClick();
			return null;
		});
		close(replace);
		JDialog find = open(() -> menuItem("Story Tools", "Global Find").doClick());
		AppHarness.call(() -> {
			AppHarness.find(find.getContentPane(), JComboBox.class).setSelectedItem("met");
			button(find, "Find").doClick();
			return null;
		});
		// "met" exists only through the editor's replacement, so one hit shows the global find
		// searches the edited text.
		Assertions.assertTrue(find.getTitle().contains(" once"), find.getTitle());
		close(find);
	}

	static String labels(Container c) {
		// Joins every label's text with '|', so a row reads as "name|value |", with the trailing
		// space the assertions match.
		StringBuilder b = new StringBuilder();
		for (JLabel l : AppHarness.findAll(c, JLabel.class)) b.append(l.getText()).append('|');
		return b.toString();
	}

	@Test
	void storyWordCountGivesPagesFromWordsPerPage() throws Exception {
		PersistentSettings.putInt("WORDS_PER_PAGE", 10);
		JDialog dialog = open(() -> menuItem("Story Tools", "Story Word Count").doClick());
		String text = AppHarness.call(() -> labels(dialog.getContentPane()));
		// 30 scene words, 32 with the chapter descriptions, and 32 words at 10 per page give 3
		// pages.
		Assertions.assertTrue(text.contains("Scenes Text|30 |"), text);
		Assertions.assertTrue(text.contains("Total words|32 |"), text);
		Assertions.assertTrue(text.contains("Page Count|3 |"), text);
		JDialog perPage = open(() -> button(dialog, "Set Words Per Page").doClick());
		Assertions.assertEquals("Set Words Per Page", perPage.getTitle());
		close(perPage);
		close(dialog);
	}

	@Test
	void wordCountAndReadabilityOfTheCurrentText() throws Exception {
		JTextPane pane = openScene("Home");
		AbstractButton tools = AppHarness.call(() -> {
			// The editor's Tools button, found among the showing buttons; its popup items are then
			// found with popupItem.
			for (AbstractButton b : AppHarness.findAll(window.getContentPane(), AbstractButton.class)) if (b.isShowing() && "Tools".equals(b.getText())) return b;
			return null;
		});
		JDialog words = open(() -> { tools.doClick(); popupItem("Word count").doClick(); });
		String text = AppHarness.call(() -> labels(words.getContentPane()));
		Assertions.assertTrue(text.contains("Story Word Count|32 |"), text);
		close(words);
		// The first 22 characters are the Home scene's first sentence, "A cat sat by the door.",
		// or its edited form of the same length.
		AppHarness.call(() -> { pane.select(0, 22); return null; });
		JDialog readability = open(() -> { tools.doClick(); popupItem("Check readability").doClick(); });
		Assertions.assertEquals("Readability For Selected Text", readability.getTitle());
		String report = AppHarness.call(() -> AppHarness.find(readability.getContentPane(), JEditorPane.class).getText());
		Assertions.assertTrue(report.contains("Flesch-Kincaid Grade score"), report);
		close(readability);
		JDialog story = open(() -> menuItem("Story Tools", "Story Readability").doClick());
		Assertions.assertNotNull(AppHarness.find(story.getContentPane(), StoryReadabilityDialog.class).sceneView);
		close(story);
	}

	static JMenuItem popupItem(String text) {
		// Searches every window, because a popup menu may sit in a window of its own; only a
		// showing item is taken.
		for (Window w : Window.getWindows()) for (JMenuItem m : AppHarness.findAll(w, JMenuItem.class)) if (m.isShowing() && text.equals(m.getText())) return m;
		throw new AssertionError(text);
	}

	@Test
	void wordFrequencyListsTheStoryWords() throws Exception {
		JDialog dialog = open(() -> menuItem("Story Tools", "Word Frequency").doClick());
		List<JList> lists = AppHarness.findAll(dialog.getContentPane(), JList.class);
		Assertions.assertEquals("happy (2)", String.valueOf(lists.get(0).getModel().getElementAt(0)));
		Assertions.assertTrue(String.valueOf(lists.get(2).getModel().getElementAt(0)).startsWith("dog ("));
		close(dialog);
	}

	@Test
	void writingTargetsShowTheSessionAndTheLogRecordsIt() throws Exception {
		JDialog dialog = open(() -> menuItem("Story Tools", "Writing Targets").doClick());
		String text = AppHarness.call(() -> labels(dialog.getContentPane()));
		Assertions.assertTrue(text.contains("Words written 0"), text);
		close(dialog);
		File log = new File("target_results.csv");
		// The log file in the working directory is saved first and put back in finally, or deleted
		// if it did not exist.
		byte[] before = log.exists() ? Files.readAllBytes(log.toPath()) : null;
		try {
			WritingLog writingLog = new WritingLog();
			// The record of 250 and 30 must be the last line, ending ",250,30", under a header
			// that starts "Date and Time".
			writingLog.record(250, 30);
			List<String> lines = Files.readAllLines(log.toPath());
			Assertions.assertTrue(lines.get(0).startsWith("Date and Time"));
			Assertions.assertTrue(lines.get(lines.size() - 1).endsWith(",250,30"), lines.toString());
		} finally {
			if (before == null) {
				log.delete();
			} else {
				Files.write(log.toPath(), before);
			}
		}
	}
}
