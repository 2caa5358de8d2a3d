/*
 * Checks BackupFileManager, AutoBackup, SnapshotTableModel and StoryFrame against real files in a
 * temporary folder. A snapshot's name is the story path followed by a dot, eight digits and .bak.
 * The manager numbers, counts, lists (oldest first) and deletes these files, and the table model
 * shows them newest first. Each test starts from emptied settings and a story path in a fresh
 * folder. Two tests open windows: one restores a story from a snapshot while a background thread
 * answers every question box, and the last runs the whole program so the auto-save timer writes
 * snapshots while text is typed.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.BackingStoreException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.bushe.swing.event.EventBus;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import persistence.PersistentSettings;

/**
 * Auto-save snapshots: their numbered names, which files count as snapshots of a story, pruning
 * to the kept count, deleting all, the newest-first list of the snapshot window and restoring the
 * story from a snapshot.
 */
@Timeout(60)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SnapshotTest {

	@TempDir
	Path dir;

	/**
	 * novel.wnw in the test's temporary folder; most tests never create the story file itself.
	 */
	private String story;

	@BeforeEach
	void useEmptyTestSettings() throws BackingStoreException {
		PersistentSettings.init(SnapshotTest.class, "SnapshotTest");
		PersistentSettings.removeAll();
		story = dir.resolve("novel.wnw").toString();
	}

	@AfterAll
	static void clearTestSettings() throws BackingStoreException {
		PersistentSettings.removeAll();
	}

	private void makeFiles(String... names) throws Exception {
		for (String name : names) {
			// Each file holds its own name, which is enough here, since the manager goes by file
			// names.
			Files.writeString(dir.resolve(name), name);
		}
	}

	private List<String> names(List paths) {
		List<String> result = new ArrayList<>();
		for (Object path : paths) {
			result.add(new File((String) path).getName());
		}
		return result;
	}

	@Test
	void snapshotNameIsTheNextNumberPaddedToEightDigits() throws Exception {
		BackupFileManager manager = new BackupFileManager();
		// With no snapshots yet, the first number is 1, padded to 00000001.
		Assertions.assertEquals(story + ".00000001.bak", manager.getNextBackupPath(story));
		makeFiles("novel.wnw.00000003.bak", "novel.wnw.00000007.bak");
		// The next number follows the highest one found, not the count: 3 and 7 give 8.
		Assertions.assertEquals(story + ".00000008.bak", manager.getNextBackupPath(story));
		// a name without a folder is placed in the working directory
		Assertions.assertEquals(System.getProperty("user.dir") + File.separator + "x.wnw.00000001.bak",
				manager.getNextBackupPath("x.wnw"));
	}

	@Test
	void onlyNumberedBackupsOfTheStoryCountAsSnapshots() throws Exception {
		makeFiles("novel.wnw.00000002.bak", "novel.wnw.00000001.bak", "novel.wnw", "novel.wnw.old.bak",
				"other.wnw.00000001.bak", "novel.wnw.00000003.txt");
		BackupFileManager manager = new BackupFileManager();
		Assertions.assertEquals(2, manager.getFileCount(story));
		// oldest first
		Assertions.assertEquals(List.of("novel.wnw.00000001.bak", "novel.wnw.00000002.bak"),
				names(manager.findBackups(story)));
	}

	@Test
	void pruningKeepsTheNewestSnapshots() throws Exception {
		makeFiles("novel.wnw.00000001.bak", "novel.wnw.00000002.bak", "novel.wnw.00000003.bak",
				"novel.wnw.00000004.bak", "novel.wnw.00000005.bak");
		// The stored count is what the AutoBackup built next prunes to.
		new BackupFileManager().setSnapshotCount(2);
		AutoBackup backup = new AutoBackup();
		backup.deleteOldFiles(story);
		// without a story it must not hear the saves of the other tests
		EventBus.unsubscribe(SaveEvent.class, backup);
		// Five snapshots pruned to two leave the highest numbers, 4 and 5.
		Assertions.assertEquals(List.of("novel.wnw.00000004.bak", "novel.wnw.00000005.bak"),
				names(new BackupFileManager().findBackups(story)));
	}

	@Test
	void deleteAllRemovesEverySnapshotButNotTheStory() throws Exception {
		makeFiles("novel.wnw", "novel.wnw.00000001.bak", "novel.wnw.00000002.bak");
		// deleteBackups returns how many files it removed, and the story file beside them stays.
		Assertions.assertEquals(2, new BackupFileManager().deleteBackups(story));
		Assertions.assertEquals(0, new BackupFileManager().getFileCount(story));
		Assertions.assertTrue(new File(story).isFile());
	}

	@Test
	void snapshotListShowsTheNewestFirst() throws Exception {
		makeFiles("novel.wnw.00000001.bak", "novel.wnw.00000002.bak", "novel.wnw.00000003.bak");
		SnapshotTableModel model = new SnapshotTableModel();
		model.setData(story);
		Assertions.assertEquals(3, model.getRowCount());
		// Column 1 numbers the rows from the newest, while getSnapshot keeps each file's own
		// number: row 0 is file 3 and row 2 is file 00000001.
		Assertions.assertEquals("1 (newest)", model.getValueAt(0, 1));
		Assertions.assertEquals("3 (oldest)", model.getValueAt(2, 1));
		Assertions.assertEquals(3, model.getSnapshot(0).getCount());
		Assertions.assertEquals("novel.wnw.00000001.bak", model.getSnapshot(2).getName());
	}

	@Test
	void storyIsRestoredFromTheChosenSnapshot() throws Exception {
		// loading may also report add-on files missing from the working directory: all are answered
		List<String> questions = Collections.synchronizedList(new ArrayList<>());
		// Made a daemon so the thread cannot keep the JVM running if the interrupt in the finally
		// block never reaches it.
		Thread answerer = new Thread(() -> answerYes(questions));
		answerer.setDaemon(true);
		answerer.start();
		try {
			ProjectDocument document = new ProjectDocument();
			document.setRoot(new BlankStoryFactory().createBlankStory());
			document.getDocument().getOverview().setTitle("First draft");
			FileSaver saver = new FileSaver(document);
			// These three calls leave the story file holding Second draft and, as the table below
			// shows, one snapshot, the one holding First draft.
			saver.save(story, document.getRoot());
			saver.saveTo(story, document.getRoot());
			document.getDocument().getOverview().setTitle("Second draft");
			saver.save(story, document.getRoot());

			StoryFrame[] frame = new StoryFrame[1];
			// The frame is built on the event thread, and the one-slot array lets the lambda hand
			// it back.
			SwingUtilities.invokeAndWait(() -> frame[0] = new StoryFrame(null, document));
			Assertions.assertEquals(story, frame[0].currentFile);
			JTable table = findTable(frame[0].getContentPane());
			Assertions.assertEquals(1, table.getRowCount());

			CountDownLatch restored = new CountDownLatch(1);
			// Selecting the row starts the restore, whose question the background thread answers;
			// the latch only shows that the selection ran.
			SwingUtilities.invokeLater(() -> {
				table.setRowSelectionInterval(0, 0);
				restored.countDown();
			});
			Assertions.assertTrue(restored.await(30, TimeUnit.SECONDS));
			// Disposed on the event thread before the document is checked.
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());

			Assertions.assertTrue(questions.contains("Restore From Selected Snapshot"));
			Assertions.assertEquals("First draft", document.getDocument().getTitle());
			// the restored story is saved under the story's own name, not the snapshot's
			Assertions.assertEquals(story, document.getFileName());
			ProjectDocument reloaded = new ProjectDocument();
			// Reading the story file again shows the restored title was written to disk, not only
			// to the open document.
			new StoryLoader(reloaded).find(story);
			Assertions.assertEquals("First draft", reloaded.getDocument().getTitle());
		} finally {
			// Stops the answering thread whether or not the test passed.
			answerer.interrupt();
		}
	}

	/** Last: the auto-save timer of its window runs on until the tests end. */
	@Test
	@Order(Integer.MAX_VALUE)
	@Timeout(90)
	void autoSaveTakesASnapshotOfAStoryEditedSinceTheStart() throws Exception {
		// The settings the program reads at start are set up first, then the auto-save interval is
		// lowered to one second so snapshots follow each edit quickly.
		MainWindow.initSettings();
		new BackupFileManager().setIntervalSeconds(1);
		String path = MainWindowStartTest.story();
		try {
			MainWindow window = AppHarness.start(path);
			AppHarness.settle();
			// the program starts after reading its story; here AutoBackup may have come with an earlier test
			AutoBackup.startDate = new Date();
			XmlTextEditor scene = AppHarness.find(AppHarness.find(AppHarness.showTabs(window, "Chapters"),
					SceneEditorPanel.class), XmlTextEditor.class);
			AppHarness.call(() -> {
				scene.getTextPane().setCaretPosition(0);
				// Typed at the start of the scene text, so the snapshot should hold it just before
				// the scene's opening "Waves slap".
				scene.getTextPane().replaceSelection("Gulls cry. ");
				return null;
			});
			// The scene edit is checked after a switch to the Overview tab; the overview edit
			// below is checked with no tab switch and the caret still in the pane.
			AppHarness.showTabs(window, "Overview");
			String saved = lastSnapshotWith(path, "Gulls cry. Waves slap");
			Assertions.assertTrue(saved.contains("Gulls cry. Waves slap"), saved);
			// typed in the overview, with the caret still in the pane
			XmlTextEditor overview = AppHarness.find(AppHarness.find(window.getContentPane(), StoryEditorPanel.class),
					XmlTextEditor.class);
			AppHarness.call(() -> {
				overview.getTextPane().setCaretPosition(0);
				overview.getTextPane().replaceSelection("Terns wheel. ");
				return null;
			});
			saved = lastSnapshotWith(path, "Terns wheel. ");
			Assertions.assertTrue(saved.contains("Terns wheel. "), saved);
		} finally {
			// Undoes the one-second interval, closes every window and empties the settings again
			// for any tests that follow.
			PersistentSettings.remove("AUTO_SAVE_INTERVAL");
			AppHarness.closeAll();
			useEmptyTestSettings();
		}
	}

	/** Waits up to 30 seconds for the newest snapshot of the story to hold the text; returns that snapshot. */
	private static String lastSnapshotWith(String path, String text) throws Exception {
		// Polls up to 300 times at 100 ms apart, 30 seconds in all.
		String saved = "";
		for (int i = 0; i < 300 && !saved.contains(text); i++) {
			Thread.sleep(100);
			List<?> snapshots = new BackupFileManager().findBackups(path);
			if (!snapshots.isEmpty()) {
				// findBackups lists oldest first, so the last entry is the newest snapshot;
				// ISO-8859-1 maps every byte to a character, so any content can be read.
				saved = Files.readString(Path.of((String) snapshots.get(snapshots.size() - 1)), StandardCharsets.ISO_8859_1);
			}
		}
		// Returns the last text read even when the wait ran out, so a failed assertion can print
		// it.
		return saved;
	}

	private static JTable findTable(Container container) {
		// Depth-first search; the first JTable found wins, and null means there is none.
		for (Component component : container.getComponents()) {
			if (component instanceof JTable) {
				return (JTable) component;
			}
			if (component instanceof Container) {
				JTable table = findTable((Container) component);
				if (table != null) {
					return table;
				}
			}
		}
		return null;
	}

	/** Answers "Yes" to each question box that opens, and "OK" to any message, noting the titles. */
	private static void answerYes(List<String> titles) {
		List<JOptionPane> answered = new ArrayList<>();
		// Runs until interrupted; each pass checks the open dialogs on the event thread, then
		// waits 50 ms.
		while (!Thread.currentThread().isInterrupted()) {
			try {
				SwingUtilities.invokeAndWait(() -> {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							JOptionPane pane = findPane((JDialog) window);
							// Each pane is answered once; the list keeps the panes already
							// handled, so a box that is still closing is not answered again.
							if (pane != null && !answered.contains(pane)) {
								answered.add(pane);
								titles.add(((JDialog) window).getTitle());
								// DEFAULT_OPTION panes, the kind message boxes use, take OK, and
								// any other option type takes Yes.
								pane.setValue(pane.getOptionType() == JOptionPane.DEFAULT_OPTION
										? JOptionPane.OK_OPTION : JOptionPane.YES_OPTION);
							}
						}
					}
				});
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				// try again
			}
		}
	}

	private static JOptionPane findPane(Container container) {
		// Depth-first search like findTable, returning the first JOptionPane found or null.
		for (Component component : container.getComponents()) {
			if (component instanceof JOptionPane) {
				return (JOptionPane) component;
			}
			if (component instanceof Container) {
				JOptionPane pane = findPane((Container) component);
				if (pane != null) {
					return pane;
				}
			}
		}
		return null;
	}
}
