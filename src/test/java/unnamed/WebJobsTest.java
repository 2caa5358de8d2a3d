/*
 * Drives the running main window on words selected in the Overview editor, reading back each URL
 * from the log that the browser first on PATH appends to. The window and editor are found once and
 * shared by all tests. Each test first reselects "keeper finds", so a test that edits the text
 * must restore it. Look-ups run from the toolbar's Web popup and the Web Look-up menu, and the
 * Search item is customised and reset through Settings > Web. Links are inserted, opened, edited
 * and deleted from the editor.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web jobs from the program's start, on words selected in the overview editor: look-ups from
 * the editor's Web menu and the Web Look-up menu, the look-up items customised in Settings > Web
 * and reset, web and file links inserted from the editor and opened, edited and deleted from their
 * label's menu. The stand-in browser of stubs/ records each URL it is given.
 */
@Timeout(60)
class WebJobsTest {

	private static MainWindow window;

	private static XmlTextEditor editor;

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		window = AppHarness.start(MainWindowStartTest.story());
		AppHarness.settle();
		JTabbedPane tabs = AppHarness.find(window.getContentPane(), JTabbedPane.class);
		// Switches to the Overview tab first, since only editors in the selected tab are showing.
		// The result is the first showing XmlTextEditor there, or null.
		editor = AppHarness.call(() -> {
			tabs.setSelectedIndex(tabs.indexOfTab("Overview"));
			for (XmlTextEditor each : AppHarness.findAll((Container) tabs.getSelectedComponent(), XmlTextEditor.class)) {
				if (each.isShowing()) {
					return each;
				}
			}
			return null;
		});
		// the look-up reads the focused text component: report the editor's pane as focused
		KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
			@Override
			public Component getPermanentFocusOwner() {
				return editor.getTextPane();
			}
		});
	}

	@AfterAll
	static void close() throws Exception {
		// Passing null puts back the default focus manager, so the override installed in start
		// does not outlive this class.
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
		AppHarness.input = null;
		AppHarness.closeAll();
	}

	@BeforeEach
	void selectTwoWords() throws Exception {
		// Tests are skipped, not failed, unless the first PATH entry ends in stubs, because
		// visited reads the URL from that browser's log.
		Assumptions.assumeTrue(System.getenv("PATH").split(File.pathSeparator)[0].endsWith("stubs"),
				"the stand-in browser is not first on PATH");
		AppHarness.call(() -> {
			JTextPane pane = editor.getTextPane();
			// The phrase must be in the pane's text; linksAreInsertedOpenedEditedAndDeleted
			// restores the text afterwards so this still finds it.
			int at = pane.getText().indexOf("keeper finds");
			pane.select(at, at + "keeper finds".length());
			return null;
		});
	}

	private static File browserLog() {
		String name = System.getenv("BROWSER_LOG");
		// An unset or empty BROWSER_LOG falls back to browser.log in the working directory.
		return new File(name == null || name.length() == 0 ? "browser.log" : name);
	}

	/** Runs the code on the event thread and gives the URL the stand-in browser was next given. */
	private static String visited(Runnable code) throws Exception {
		File log = browserLog();
		// Counts the lines already logged, so the answer is the first line added after the code
		// runs; with 3 lines before, the URL is the line at index 3.
		int before = log.isFile() ? Files.readAllLines(log.toPath()).size() : 0;
		// The code is queued, not waited for, and the loop gives it up to 100 settle rounds before
		// returning null.
		AppHarness.later(code);
		for (int i = 0; i < 100; i++) {
			AppHarness.settle();
			if (log.isFile()) {
				List<String> lines = Files.readAllLines(log.toPath());
				if (lines.size() > before) {
					return lines.get(before);
				}
			}
		}
		return null;
	}

	private static JMenu menu(String text) {
		JMenuBar bar = window.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (text.equals(bar.getMenu(i).getText())) {
				return bar.getMenu(i);
			}
		}
		throw new AssertionError("no menu " + text);
	}

	/**
	 * Searches only the container's direct children, so an item inside a nested submenu needs that
	 * submenu's popup passed in.
	 */
	private static JMenuItem item(Container menu, String text) {
		for (Component c : menu.getComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/** Presses the editor tool bar's button and gives the popup menu it shows. */
	private static JPopupMenu toolBarMenu(String button) throws Exception {
		return AppHarness.call(() -> {
			// Every button with the text is clicked, not just the first, and the popup showing
			// afterwards is returned.
			for (AbstractButton b : AppHarness.findAll(editor.getControls(), AbstractButton.class)) {
				if (button.equals(b.getText())) {
					b.doClick();
				}
			}
			return AppHarness.shownPopup();
		});
	}

	private static void press(Container root, String text) {
		for (AbstractButton b : AppHarness.findAll(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				b.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	void selectedWordsAreLookedUpFromBothWebMenus() throws Exception {
		JPopupMenu web = toolBarMenu("Web");
		Assertions.assertEquals("http://www.google.com/search?q=keeper+finds", visited(item(web, "Search")::doClick));
		AppHarness.call(() -> { web.setVisible(false); return null; });

		JMenu lookUp = menu("Web Look-up");
		String[] expected = { "http://www.google.com/search?q=keeper+finds",
				"http://images.google.co.uk/images?source=ig&hl=en&q=keeper%20finds&btnG=Google+Image&ie=UTF-8&oe=UTF-8&um=1&sa=N&tab=wi",
				"http://en.wiktionary.org/w/index.php?title=Special%3ASearch&search=keeper+finds&fulltext=Search",
				"http://wordnetweb.princeton.edu/perl/webwn?s=keeper+finds&sub=Search+WordNet&o2=1&o0=1&o7=&o5=&o1=1&o6=1&o4=&o3=&h=1000",
				"http://en.wikipedia.org/w/index.php?search=keeper+finds&fulltext=Search",
				"http://en.wikiquote.org/w/index.php?search=keeper+finds&fulltext=Search",
				"http://www.rhymezone.com/r/rhyme.cgi?Word=keeper+finds&typeofrhyme=perfect&org1=syl&org2=l" };
		// Parallel to expected: the item at index i must send the browser to expected[i], each
		// with its own encoding of the selection's space.
		String[] items = { "Search", "Image", "Dictionary", "Thesaurus", "Encyclopedia", "Quote", "Rhyme" };
		for (int i = 0; i < items.length; i++) {
			Assertions.assertEquals(expected[i], visited(item(lookUp.getPopupMenu(), items[i])::doClick));
		}
	}

	/** Opens Settings > Web > Search and runs the code on its dialog before pressing OK. */
	private static void editSearchItem(java.util.function.Consumer<JDialog> code) throws Exception {
		JMenu web = (JMenu) item(menu("Settings").getPopupMenu(), "Web");
		// Queued with later so this thread can go on to wait in dialogWith for the dialog the item
		// opens.
		AppHarness.later(item(web.getPopupMenu(), "Search")::doClick);
		JDialog dialog = AppHarness.dialogWith(JTextField.class);
		AppHarness.call(() -> {
			code.accept(dialog);
			press(dialog, "OK");
			return null;
		});
	}

	@Test
	void customisedLookUpIsUsedUntilReset() throws Exception {
		editSearchItem(dialog -> {
			List<JTextField> fields = AppHarness.findAll(dialog.getContentPane(), JTextField.class);
			// Fields are picked by position: the third holds the base URL, the fourth the text
			// before the selection and the sixth the space replacement, as the expected URL below
			// bears out.
			fields.get(2).setText("http://search.example/find");
			fields.get(3).setText("?text=");
			fields.get(5).setText("%20");
		});
		JMenuItem search = item(menu("Web Look-up").getPopupMenu(), "Search");
		// The base URL, then "?text=", then the selection with its space as "%20", and no text
		// after it.
		Assertions.assertEquals("http://search.example/find?text=keeper%20finds", visited(search::doClick));

		// The same menu item is clicked again, so the reset must reach the existing item, not only
		// new ones.
		editSearchItem(dialog -> press(dialog, "Reset to Defaults"));
		Assertions.assertEquals("http://www.google.com/search?q=keeper+finds", visited(search::doClick));
	}

	private static HyperLinkLabel linkIn(JTextPane pane) throws Exception {
		return AppHarness.call(() -> AppHarness.find(pane, HyperLinkLabel.class));
	}

	@Test
	void linksAreInsertedOpenedEditedAndDeleted() throws Exception {
		JTextPane pane = editor.getTextPane();
		String before = AppHarness.call(pane::getText);
		// The harness gives this text when the link is asked for, and it must become the label's
		// URL.
		AppHarness.input = "http://example.org/lamp";
		JPopupMenu links = toolBarMenu("Links");
		AppHarness.later(item(links, "Web Link")::doClick);
		HyperLinkLabel label = null;
		for (int i = 0; i < 20 && label == null; i++) {
			AppHarness.settle();
			label = linkIn(pane);
		}
		Assertions.assertNotNull(label, "no link inserted");
		Assertions.assertEquals("http://example.org/lamp", label.getURL());
		Assertions.assertFalse(AppHarness.call(pane::getText).contains("keeper finds"), "the link replaces the selection");

		HyperLinkLabel link = label;
		AppHarness.call(() -> {
			// A right-button press at (2,2), flagged as a popup trigger, opens the label's own
			// menu.
			link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		JPopupMenu menu = AppHarness.call(AppHarness::shownPopup);
		Assertions.assertEquals("http://example.org/lamp", visited(item(menu, "Open Link")::doClick));

		AppHarness.input = "http://example.org/light";
		AppHarness.later(item(menu, "Edit Link")::doClick);
		// Edit Link is queued, and the loop waits up to 20 settle rounds for the label's URL to
		// change.
		for (int i = 0; i < 20 && !"http://example.org/light".equals(link.getURL()); i++) {
			AppHarness.settle();
		}
		Assertions.assertEquals("http://example.org/light", link.getURL());

		AppHarness.call(() -> { item(menu, "Delete Link").doClick(); return null; });
		Assertions.assertNull(linkIn(pane));

		// File links: the editor's action asks for the file and inserts a link to it
		Path target = Files.createFile(dir.resolve("song.mp3"));
		// The action is taken from the editor's action map and queued, because the file chooser it
		// shows is waited for below.
		AppHarness.later(() -> editor.getActions().getAction("AddFileLink")
				.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "AddFileLink")));
		JDialog chooser = AppHarness.dialogWith(JFileChooser.class);
		AppHarness.call(() -> {
			JFileChooser c = AppHarness.find(chooser.getContentPane(), JFileChooser.class);
			c.setSelectedFile(target.toFile());
			c.approveSelection();
			return null;
		});
		AppHarness.settle();
		HyperLinkLabel fileLink = linkIn(pane);
		Assertions.assertNotNull(fileLink, "no file link inserted");
		Assertions.assertTrue(fileLink.getURL().startsWith("file://"), fileLink.getURL());
		Assertions.assertTrue(fileLink.getURL().endsWith("song.mp3"), fileLink.getURL());
		AppHarness.input = null;
		// Clearing the input and putting back the original text leaves "keeper finds" for the next
		// test's selection.
		AppHarness.call(() -> { pane.setText(before); return null; });
	}
}
