/*
 * Each test constructs a MainWindow from the given arguments inside AppHarness.call, shows it and
 * settles, then checks its title, its outline tree and the messages AppHarness recorded.
 * MainWindow.initSettings runs and the recorded messages are cleared before each test; after each
 * test the exit block is removed and AppHarness.closeAll runs. Tests that end the program install
 * blockExit, then catch the exit either with assertThrows or, when the window is closed, through
 * an AtomicReference that the close helper fills. AppHarness.answer is set to YES_OPTION only
 * around -clearreg, and set back to NO_OPTION there and after all tests.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import persistence.PersistentSettings;

/**
 * The program's start jobs: which story the window opens, clearing the stored settings and closing the window.
 * The program ends with System.exit; a security manager turns that call into an exception the test sees.
 */
@Timeout(60)
class StartJobsTest {

	@BeforeEach
	void settings() {
		MainWindow.initSettings();
		AppHarness.messages.clear();
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Removed after every test, whether or not the test installed it, so no later test
		// inherits the block.
		System.setSecurityManager(null);
		AppHarness.closeAll();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.answer = javax.swing.JOptionPane.NO_OPTION;
	}

	@Test
	void noArgumentOpensTheLastStory() throws Exception {
		String path = MainWindowStartTest.story();
		PersistentSettings.put("CURRENT_STORY", path);
		// There are no arguments, so the story stored under CURRENT_STORY is opened; Arrival is an
		// item of that story.
		MainWindow window = open(new String[0]);
		Assertions.assertTrue(window.getTitle().contains(path), window.getTitle());
		Assertions.assertTrue(outline(window).contains("Arrival"));
		Assertions.assertFalse(AppHarness.messages.toString().contains("Cannot load"), AppHarness.messages.toString());
	}

	@Test
	void noArgumentAndNoLastStoryOpensTheExampleStory() throws Exception {
		// a fresh settings store, as on the first start
		PersistentSettings.removeAll();
		MainWindow window = open(new String[0]);
		Assertions.assertTrue(window.getTitle().contains("example.wnw"), window.getTitle());
		// "[]" means no message at all was recorded.
		Assertions.assertEquals("[]", AppHarness.messages.toString());
		String outline = outline(window);
		for (String item : new String[] {"Arrival", "The boat", "The stranger", "Storm", "Maud", "Daniel", "The wreck"}) {
			Assertions.assertTrue(outline.contains(item), outline);
		}
	}

	@Test
	void invalidFileGivesTheWarningAndTheBlankStory() throws Exception {
		String path = AppHarness.writeStory("this is not a story");
		MainWindow window = open(new String[] {path});
		// The first recorded message is the warning, and the window falls back to blank.wnw, whose
		// outline lacks Arrival.
		Assertions.assertTrue(AppHarness.messages.get(0).contains("not a valid story"), AppHarness.messages.toString());
		Assertions.assertTrue(window.getTitle().contains("blank.wnw"), window.getTitle());
		Assertions.assertFalse(outline(window).contains("Arrival"));
	}

	@Test
	void clearRegClearsTheStoredSettings() throws Exception {
		PersistentSettings.put("CURRENT_STORY", "somewhere.wnw");
		blockExit();
		AppHarness.answer = javax.swing.JOptionPane.YES_OPTION;
		try {
			// With the answer YES, -clearreg clears the store and exits with 0, and the exit block
			// turns that into the SecurityException that passes out of open.
			Exception e = Assertions.assertThrows(SecurityException.class, () -> open(new String[] {"-clearreg"}));
			Assertions.assertEquals("exit 0", e.getMessage());
		} finally {
			AppHarness.answer = javax.swing.JOptionPane.NO_OPTION;
		}
		Assertions.assertNull(PersistentSettings.get("CURRENT_STORY", null));
		// The second recorded message reports the clearing.
		Assertions.assertTrue(AppHarness.messages.get(1).contains("settings cleared"), AppHarness.messages.toString());
	}

	@Test
	void closingShowsTheDemoDialogThenStoresTheWindowBounds() throws Exception {
		MainWindow window = open(new String[] {MainWindowStartTest.story()});
		blockExit();
		AtomicReference<Throwable> ended = new AtomicReference<Throwable>();
		// Back to Program: the window stays.
		close(window, ended);
		pressInDemoDialog("Back to Program");
		Assertions.assertNull(ended.get());
		Assertions.assertTrue(window.isShowing());

		AppHarness.call(() -> {
			// Of these bounds, the test checks width 900, height 700 and y 40 once the window
			// closes.
			window.setBounds(30, 40, 900, 700);
			return null;
		});
		close(window, ended);
		pressInDemoDialog("Finish");
		// ended holds the exception from System.exit(0), caught in the posted close task.
		Assertions.assertEquals("exit 0", ended.get().getMessage());
		Assertions.assertEquals(900, PersistentSettings.getInt("MAIN_WINDOW_width", 0));
		Assertions.assertEquals(700, PersistentSettings.getInt("MAIN_WINDOW_height", 0));
		Assertions.assertEquals(40, PersistentSettings.getInt("MAIN_WINDOW_y_position", 0));
	}

	@Test
	void closingLogsTheWordsTypedThisSession() throws Exception {
		MainWindow window = open(new String[] {MainWindowStartTest.story()});
		XmlTextEditor scene = AppHarness.find(AppHarness.find(AppHarness.showTabs(window, "Chapters"), SceneEditorPanel.class),
				XmlTextEditor.class);
		AppHarness.call(() -> {
			scene.getTextPane().setCaretPosition(scene.getTextPane().getDocument().getLength());
			// Seven words are typed, so the last log line must show the stored session count plus
			// seven.
			scene.getTextPane().replaceSelection(" One two three four five six seven.");
			return null;
		});
		File log = new File("target_results.csv");
		// The log file sits in the working directory; its bytes are kept so the finally block can
		// restore it, or delete it when it did not exist.
		byte[] before = log.exists() ? Files.readAllBytes(log.toPath()) : null;
		long stored = PersistentSettings.getLong("SESSION_WORD_COUNT", 0);
		blockExit();
		AtomicReference<Throwable> ended = new AtomicReference<Throwable>();
		try {
			close(window, ended);
			pressInDemoDialog("Finish");
			// Settles up to 100 times, stopping once the exit has been caught.
			for (int i = 0; i < 100 && ended.get() == null; i++) {
				AppHarness.settle();
			}
			List<String> lines = Files.readAllLines(log.toPath());
			// The second comma-separated field of the last line is compared, trimmed.
			Assertions.assertEquals(String.valueOf(7 + stored), lines.get(lines.size() - 1).split(",")[1].trim(), lines.toString());
		} finally {
			if (before == null) {
				log.delete();
			} else {
				Files.write(log.toPath(), before);
			}
		}
	}

	private static MainWindow open(String[] args) throws Exception {
		MainWindow window = AppHarness.call(() -> {
			MainWindow w = new MainWindow(args);
			w.setVisible(true);
			return w;
		});
		AppHarness.settle();
		return window;
	}

	private static String outline(MainWindow window) throws Exception {
		JTree tree = AppHarness.find(window.getContentPane(), JTree.class);
		// The tree is turned into text from its root at depth 0 by MainWindowStartTest.describe.
		return AppHarness.call(() -> MainWindowStartTest.describe(tree, tree.getModel().getRoot(), 0));
	}

	/** Sends the window the close event a click on its close box sends; the modal demo dialog waits. */
	private static void close(MainWindow window, AtomicReference<Throwable> ended) {
		AppHarness.later(() -> {
			try {
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			} catch (SecurityException e) {
				// The exit block's exception is stored here, since otherwise it would end inside
				// the posted task where the test cannot see it.
				ended.set(e);
			}
		});
	}

	private static void pressInDemoDialog(String text) throws Exception {
		HelpDialog dialog = null;
		// Polls up to 50 times at 100 ms, about five seconds, for a showing HelpDialog.
		for (int i = 0; i < 50 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof HelpDialog && w.isShowing()) {
					dialog = (HelpDialog) w;
				}
			}
		}
		Assertions.assertNotNull(dialog, "demo dialog");
		String all = "";
		for (AbstractButton b : AppHarness.findAll(dialog.getContentPane(), AbstractButton.class)) {
			// Every button's text is collected for the failure message; the matching button is
			// clicked through invokeLater rather than on this thread.
			all += b.getText() + "|";
			if (text.equals(b.getText())) {
				SwingUtilities.invokeLater(b::doClick);
			}
		}
		Assertions.assertTrue(all.contains(text), all);
		AppHarness.settle();
	}

	private static void blockExit() {
		try {
			System.setSecurityManager(new SecurityManager() {
				// An empty checkPermission lets every other permission through; only checkExit
				// throws, with the exit status in the message.
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					throw new SecurityException("exit " + status);
				}
			});
		} catch (UnsupportedOperationException e) {
			// Runtimes that refuse a security manager throw here, and the test is skipped rather
			// than failed.
			Assumptions.abort("this runtime cannot stop System.exit");
		}
	}
}
