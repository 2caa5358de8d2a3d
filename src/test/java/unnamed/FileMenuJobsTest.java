/*
 * Drives the running program through its File menu, starting from a story copied into a temporary
 * directory, with one main window shared by all tests of the class. Menu items are found by their
 * text path and clicked later on the event thread, then the test settles, sleeps and settles again
 * so that modal dialogs and message boxes can appear and be answered. AppHarness.messages is
 * checked for the texts shown and AppHarness.answer holds the reply wanted, reset to no before
 * each test. Because the window and its open story persist between tests, a test that opens or
 * creates a story changes what later tests see. The static helpers here are also used by
 * HelpJobsTest.
 */
package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import xmlutils.XmlUtils;

/**
 * The File menu's jobs run from the program's start: open a story (a current one, an older version, a file that is
 * not a story), save and save as (the demo message on this unregistered copy), new story, recent stories, import RTF,
 * restore from a snapshot, delete all snapshots, and the demo dialog at exit.
 */
@Timeout(60)
class FileMenuJobsTest {

	/**
	 * Static because the class-wide window opens a file from here before any test runs; the
	 * directory lasts for all tests of the class.
	 */
	@TempDir
	static Path dir;

	/**
	 * Set in open and read by every helper; HelpJobsTest assigns its own window here so item and
	 * click work for it too.
	 */
	static MainWindow window;

	/**
	 * Path of the copied current.wnw the window starts with; tests compare the open story's file
	 * name against it.
	 */
	static String current;

	@BeforeAll
	static void open() throws Exception {
		// The story is copied first so the program opens and may change a copy rather than the
		// test resource.
		current = copy("current.wnw");
		window = AppHarness.start(current);
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	@BeforeEach
	void clearMessages() {
		// Each test starts with no recorded messages and with confirmations answered no, so a test
		// that needs yes must set it itself.
		AppHarness.messages.clear();
		AppHarness.answer = JOptionPane.NO_OPTION;
	}

	static String copy(String name) throws Exception {
		Path target = dir.resolve(name);
		// Resources live under /stories/; Files.copy without a replace option fails if the target
		// exists, so each name can be copied once per class run.
		try (InputStream in = FileMenuJobsTest.class.getResourceAsStream("/stories/" + name)) {
			Files.copy(in, target);
		}
		return target.toString();
	}

	/** The menu item at the path of texts, e.g. "File", "Recent Stories", "Clear All". */
	static JMenuItem item(String... path) throws Exception {
		// Looked up on the event thread; a missing item fails with the path joined by slashes,
		// e.g. File/Recent Stories/Clear All.
		JMenuItem found = AppHarness.call(() -> AppHarness.menuItemAt(window.getJMenuBar(), path));
		Assertions.assertNotNull(found, String.join("/", path));
		return found;
	}

	/** Clicks the item later (it may open a modal dialog) and waits a little. */
	static void click(JMenuItem item) throws Exception {
		// doClick is queued instead of waited for, because a modal dialog it opens would hold the
		// call until that dialog closes.
		AppHarness.later(item::doClick);
		AppHarness.settle();
		// message boxes are answered a little later
		Thread.sleep(600);
		AppHarness.settle();
	}

	/** Waits for a showing dialog whose title holds the text. */
	static JDialog dialog(String title) throws Exception {
		// Polls up to 50 times at 100 ms, about five seconds, searching on the event thread each
		// time; String.valueOf turns a null title into text so contains cannot fail on it.
		for (int i = 0; i < 50; i++) {
			JDialog found = AppHarness.call(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && String.valueOf(((JDialog) w).getTitle()).contains(title)) {
						return (JDialog) w;
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Picks the file in the file chooser of the dialog. */
	static void choose(JDialog dialog, String path) throws Exception {
		// The chooser is taken from the dialog's content; setting and approving the file on the
		// event thread acts like the user picking it, and the settle, sleep, settle wait gives the
		// job it starts time to finish.
		JFileChooser chooser = AppHarness.find(dialog.getContentPane(), JFileChooser.class);
		AppHarness.later(() -> {
			chooser.setSelectedFile(new File(path));
			chooser.approveSelection();
		});
		AppHarness.settle();
		Thread.sleep(600);
		AppHarness.settle();
	}

	static void press(JDialog dialog, String text) throws Exception {
		// Clicks the first button whose text equals the given one exactly, and throws an
		// AssertionError when no button has that text.
		AppHarness.call(() -> {
			for (AbstractButton b : AppHarness.findAll(dialog.getContentPane(), AbstractButton.class)) {
				if (text.equals(b.getText())) {
					b.doClick();
					return null;
				}
			}
			throw new AssertionError("no button " + text);
		});
		AppHarness.settle();
	}

	static ProjectDocument story() {
		// The window's story cast to ProjectDocument, which gives the file name, root and document
		// the tests check.
		return (ProjectDocument) window.getStory();
	}

	static String recentEntries() throws Exception {
		// Open under Recent Stories is a submenu; its entries' texts are joined, each followed by
		// '|', e.g. "a|b|", and an empty submenu gives "".
		JMenu recent = (JMenu) item("File", "Recent Stories", "Open");
		return AppHarness.call(() -> {
			StringBuilder b = new StringBuilder();
			for (Component c : recent.getMenuComponents()) {
				b.append(((JMenuItem) c).getText()).append('|');
			}
			return b.toString();
		});
	}

	@Test
	void openStoriesOfEachKindFromTheMenu() throws Exception {
		// The older file opens with a message naming an older version and becomes the open story.
		String older = copy("version3.wnw");
		click(item("File", "Open"));
		choose(dialog("Open"), older);
		Assertions.assertTrue(AppHarness.call(window::getTitle).contains(older));
		Assertions.assertEquals(older, story().getFileName());
		Assertions.assertEquals("Old Harbour", story().getDocument().getTitle());
		Assertions.assertTrue(AppHarness.messages.toString().contains("older version"), AppHarness.messages.toString());
		// the opened story heads the recent list, and reopening the first one from it loads it again
		Assertions.assertTrue(recentEntries().startsWith(older + "|"), recentEntries());

		// A file that is not a story is refused and leaves the story opened before it in place.
		String notAStory = copy("notastory.wnw");
		click(item("File", "Open"));
		choose(dialog("Open"), notAStory);
		Assertions.assertTrue(AppHarness.messages.toString().contains("Is not a valid story"), AppHarness.messages.toString());
		Assertions.assertEquals(older, story().getFileName());

		// A recent entry's text is the full path, so the path is the last step of the menu path;
		// reopening it moves it ahead of older.
		click(item("File", "Recent Stories", "Open", current));
		Assertions.assertEquals(current, story().getFileName());
		Assertions.assertEquals("The Lighthouse Keeper", story().getDocument().getTitle());
		Assertions.assertTrue(recentEntries().startsWith(current + "|" + older + "|"), recentEntries());

		// After Clear All the Open submenu has no items.
		click(item("File", "Recent Stories", "Clear All"));
		Assertions.assertEquals("", recentEntries());
	}

	@Test
	void saveSaveAsAndNewStoryShowTheDemoMessage() throws Exception {
		// The size is taken before both saves to show neither of them wrote the file.
		long size = Files.size(Path.of(current));
		click(item("File", "Save"));
		click(item("File", "Save As"));
		Assertions.assertTrue(AppHarness.messages.toString().contains("Cannot run 'Save Story' from demo"));
		Assertions.assertTrue(AppHarness.messages.toString().contains("Cannot run 'Save Story As' from demo"));
		Assertions.assertEquals(size, Files.size(Path.of(current)));

		// answered no: the story stays
		String title = story().getDocument().getTitle();
		click(item("File", "New Story"));
		Assertions.assertTrue(AppHarness.messages.toString().contains("create a new story and discard changes"));
		Assertions.assertEquals(title, story().getDocument().getTitle());
	}

	/** Answers yes to discarding the story, then types the name into the new story's name dialog. */
	static void newStory(String name) throws Exception {
		// Yes is set only for the discard question and goes back to no before the name is typed,
		// so later boxes are declined.
		AppHarness.answer = JOptionPane.YES_OPTION;
		click(item("File", "New Story"));
		JDialog named = dialog("Create New Story");
		AppHarness.answer = JOptionPane.NO_OPTION;
		AppHarness.call(() -> {
			AppHarness.find(named.getContentPane(), JTextField.class).setText(name);
			return null;
		});
		// Cleared so that awaitMessage below waits for a message from this creation, not an
		// earlier one.
		AppHarness.messages.clear();
		press(named, "OK");
		awaitMessage("new story");
	}

	/** Waits until a message box answered so far holds the text, in any case. */
	static void awaitMessage(String text) throws Exception {
		// Gives up after 100 tries of 100 ms, about ten seconds, without failing; the caller's
		// assertion then reports what was shown.
		for (int i = 0; i < 100 && !AppHarness.messages.toString().toLowerCase().contains(text.toLowerCase()); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void newStoryRefusesTheTemplateName() throws Exception {
		// blank is refused as a name, and the story opened at start stays open.
		newStory("blank");
		Assertions.assertTrue(AppHarness.messages.toString().contains("'blank' is not a valid name"), AppHarness.messages.toString());
		Assertions.assertEquals(current, story().getFileName());
	}

	@Test
	void snapshotCommandsNameTheNewStory() throws Exception {
		// The new story is created without being saved, and the message from deleting snapshots
		// names Harbour Tales.wnw.
		newStory("Harbour Tales");
		Assertions.assertTrue(AppHarness.messages.toString().contains("created but not saved"), AppHarness.messages.toString());
		click(item("File", "Delete All Snapshots"));
		awaitMessage("Snapshots for file");
		Assertions.assertTrue(AppHarness.messages.toString().contains("Harbour Tales.wnw"), AppHarness.messages.toString());
		// the other jobs go on with the story they started on
		click(item("File", "Open"));
		// Reopening current gives the shared window back its starting story for the tests that
		// follow.
		choose(dialog("Open"), current);
		Assertions.assertEquals(current, story().getFileName());
	}

	@Test
	void saveTakesTheOverviewTextJustTyped() throws Exception {
		// The Overview tab's text editor is found inside its StoryEditorPanel.
		XmlTextEditor overview = AppHarness.find(AppHarness.find(AppHarness.showTabs(window, "Overview"),
				StoryEditorPanel.class), XmlTextEditor.class);
		AppHarness.call(() -> {
			// Text is appended by moving the caret to the document's length and replacing the
			// empty selection there.
			overview.getTextPane().setCaretPosition(overview.getTextPane().getDocument().getLength());
			overview.getTextPane().replaceSelection(" Fog rolls in.");
			return null;
		});
		click(item("File", "Save"));
		Assertions.assertTrue(AppHarness.messages.toString().contains("Cannot run 'Save Story' from demo"));
		// Although the save itself is refused, the text just typed must reach the overview
		// element's description.
		Assertions.assertTrue(AppHarness.call(() -> XmlUtils.getText(story().getOverviewElement(), "description"))
				.endsWith("Fog rolls in."));
	}

	@Test
	void rtfDocumentIsImportedAsTitledChapters() throws Exception {
		Path rtf = dir.resolve("draft.rtf");
		// A short RTF with two underlined headings, each followed by one paragraph; each heading
		// becomes a chapter title and its first scene's title, with the paragraph as that scene's
		// description.
		Files.writeString(rtf, "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n"
				+ "\\pard {\\ul The Storm}\\par\n\\pard The wind rose at dusk.\\par\n"
				+ "\\pard {\\ul The Morning}\\par\n\\pard A boat on the rocks.\\par\n}\n");
		// Imported chapters are appended, so they are read at indexes before and before + 1.
		int before = story().getDocument().getChapterCount();
		click(item("File", "Import", "RTF"));
		choose(dialog("Select RTF File"), rtf.toString());
		Story imported = story().getDocument();
		Assertions.assertEquals(before + 2, imported.getChapterCount());
		Assertions.assertEquals("The Storm", imported.getChapter(before).getTitle());
		Assertions.assertEquals("The wind rose at dusk.", imported.getChapter(before).getScene(0).getDescription().trim());
		Assertions.assertEquals("The Morning", imported.getChapter(before + 1).getScene(0).getTitle());
		Assertions.assertTrue(AppHarness.messages.toString().contains("2 Chapters imported"), AppHarness.messages.toString());
	}

	@Test
	void snapshotsAreRestoredAndDeletedFromTheMenu() throws Exception {
		// snapshots are made by saving, which this demo copy only does behind the gate
		AppHarness.call(() -> {
			// saveTo is called directly on the event thread to write the file twice, the second
			// time after the title changes, so that snapshots exist to restore.
			FileSaver saver = new FileSaver(story());
			saver.saveTo(current, story().getRoot());
			story().getDocument().getOverview().setTitle("Changed Title");
			saver.saveTo(current, story().getRoot());
			return null;
		});
		AppHarness.settle();
		// At least one snapshot must exist before the menu job runs.
		List<?> snapshots = new BackupFileManager().findBackups(current);
		Assertions.assertFalse(snapshots.isEmpty());

		click(item("File", "Restore From Snapshot"));
		// The restore list opens in a StoryFrame, and the first one showing is taken.
		JFrame frame = AppHarness.call(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof StoryFrame && w.isShowing()) {
					return (JFrame) w;
				}
			}
			return null;
		});
		JTable table = AppHarness.find(frame.getContentPane(), JTable.class);
		// The table has one row per snapshot found.
		Assertions.assertEquals(snapshots.size(), table.getRowCount());
		// the oldest snapshot, taken before the title changed, is the last row
		AppHarness.answer = JOptionPane.YES_OPTION;
		// Selecting the row starts the restore, whose confirmation is answered yes; the frame then
		// closes and the title is the one saved before it changed.
		AppHarness.later(() -> table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1));
		AppHarness.settle();
		Thread.sleep(500);
		Assertions.assertTrue(AppHarness.messages.toString().contains("restore the current story"), AppHarness.messages.toString());
		Assertions.assertFalse(frame.isShowing());
		Assertions.assertEquals("The Lighthouse Keeper", story().getDocument().getTitle());

		click(item("File", "Delete All Snapshots"));
		// Deleting all snapshots removes every backup but leaves the story file itself.
		Assertions.assertTrue(new BackupFileManager().findBackups(current).isEmpty());
		Assertions.assertTrue(new File(current).exists());
	}

	@Test
	void exitOnTheDemoShowsTheDemoDialogAndBackToProgramKeepsItOpen() throws Exception {
		// exit is queued because it opens a modal dialog; pressing Back to Program closes that
		// dialog while the window stays displayable.
		AppHarness.later(() -> window.exit());
		JDialog demo = dialog("Convert Demo To Full Version");
		press(demo, "Back to Program");
		Assertions.assertTrue(AppHarness.call(window::isDisplayable));
		Assertions.assertFalse(demo.isShowing());
	}
}
