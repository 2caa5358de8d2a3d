/*
 * Exercises story files end to end through the model. Each test copies a story from the /stories
 * resources into a temporary folder, loads it with StoryLoader into a fresh ProjectDocument, and
 * checks the model, the saved file or the backups left beside it. A DialogWatcher thread is
 * started before each test and stopped after it. It polls the event thread, answers each option
 * pane it finds and records the title and message, so checks on what the loader reported can run
 * after find returns. The snapshot test calls flushEvents after each save so that event-thread
 * work is done before the folder is inspected.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * Story files through the model: load, change, save (FileSaver, StoryFileManager) and load back;
 * conversion of a version 3 story; the blank story for a damaged file; pruning of snapshots.
 * The loader reports problems in modal message boxes; a watcher answers each one ("No" to
 * questions) and records its title, so the tests can check what was reported.
 */
class StoryFileTest {

	/**
	 * JUnit gives each test a fresh temporary folder and deletes it afterwards, so copied stories,
	 * saves and .bak snapshots do not carry over between tests.
	 */
	@TempDir
	Path dir;

	/**
	 * Replaced before every test; the test thread reads it only through the watcher's synchronized
	 * lists.
	 */
	private DialogWatcher dialogs;

	@BeforeAll
	static void useTestSettings() {
		// Settings of these tests go to a node of their own, not the user's.
		PersistentSettings.init(StoryFileTest.class, "StoryFileTest");
	}

	/**
	 * Runs once after the last test and calls removeAll on the settings set up under this class's
	 * node in useTestSettings.
	 */
	@AfterAll
	static void clearTestSettings() throws Exception {
		PersistentSettings.removeAll();
	}

	/**
	 * The watcher has to be running before any loader or saver call, because a modal message box
	 * blocks the calling thread until something sets its value.
	 */
	@BeforeEach
	void watchDialogs() {
		dialogs = new DialogWatcher();
		dialogs.start();
	}

	/**
	 * finish stops the polling loop and waits a bounded time for it; a watcher that outlives the
	 * wait is a daemon thread.
	 */
	@AfterEach
	void stopWatching() throws Exception {
		dialogs.finish();
	}

	@Test
	void storyChangedThroughModelSavesAndLoadsBackUnchanged() throws Exception {
		// Works on a copy, so the save steps below never write into the resource file.
		String path = copy("current.wnw");
		Assertions.assertTrue(new XmlFileChecker().isValidXmlFile(path));
		// The current sample reports version 4 by its tag; the version 3 test checks the same
		// reader against the old format.
		Assertions.assertEquals(4, FileEncodingUtils.getVersionByTag(path));

		ProjectDocument document = new ProjectDocument();
		// find returns the loaded root and also installs it in the document, sets the file name
		// and leaves no unsaved changes.
		Element root = new StoryLoader(document).find(path);
		Assertions.assertSame(root, document.getRoot());
		Assertions.assertEquals(path, document.getFileName());
		Assertions.assertFalse(document.hasUnsavedChanges());
		Assertions.assertFalse(dialogs.sawTitleContaining("Cannot load"));

		Story story = document.getDocument();
		Assertions.assertEquals("The Lighthouse Keeper", story.getTitle());
		Assertions.assertEquals(2, story.getChapterCount());
		Assertions.assertEquals(2, story.getChapter(0).getSceneCount());
		Assertions.assertEquals("Tom", story.getCharacter(0).getFirstName());
		Assertions.assertEquals(Gender.Male, story.getCharacter(0).getGender());
		Assertions.assertEquals("The wreck", story.getEvent(0).getTitle());
		Assertions.assertEquals(1, story.getEvent(0).getRowCount());
		Assertions.assertEquals("Janus Rock", story.getLocation(0).getTitle());
		Assertions.assertEquals(1101L, document.getCurrentScene().getId());
		Assertions.assertEquals(1001L, document.getCurrentActId());

		// change it through the model
		story.getChapter(1).setTitle("The stranger on the rocks");
		story.getChapter(0).getScene(1).setDescription("Two hundred and six steps to the lamp.");
		StoryCharacter isabel = story.createCharacter();
		isabel.setFirstName("Isabel");
		isabel.setGender(Gender.Female);
		Event wedding = story.createEvent();
		wedding.setTitle("Wedding");
		wedding.addCharacter(isabel);
		story.getLocation(0).setDescription("Half a day from Partageuse.");
		story.getNote(0).setTitle("Weather and tides");
		story.getIdea(0).setDescription("Someone writes to the lighthouse every year.");
		// The setters above leave the document marked as changed; describe is taken now so the
		// reloads are compared with this in-memory state.
		Assertions.assertTrue(document.hasUnsavedChanges());
		// describe includes ids, so equality after a reload shows that nothing was lost, added or
		// renumbered by saving.
		String changed = describe(story);

		String saved = dir.resolve("saved.wnw").toString();
		// Saving to a new path clears the unsaved flag and makes that path the document's file
		// name.
		new FileSaver(document).save(saved, document.getRoot());
		Assertions.assertFalse(document.hasUnsavedChanges());
		Assertions.assertEquals(saved, document.getFileName());
		Assertions.assertTrue(new XmlFileChecker().isValidXmlFile(saved));

		ProjectDocument reloaded = new ProjectDocument();
		new StoryLoader(reloaded).find(saved);
		Story again = reloaded.getDocument();
		Assertions.assertEquals(changed, describe(again));
		Assertions.assertEquals(2, again.getCharacterCount());
		Assertions.assertEquals(Gender.Female, again.getCharacter(1).getGender());
		// After the reload, the new event's first participant is Isabel by name, so the link made
		// by addCharacter survives the save.
		Assertions.assertEquals("Isabel", ((Participant) again.getEvent(1).getParticipants().getItem(0)).getName());

		// saving again, now through the story file manager, changes nothing either
		Assertions.assertTrue(new StoryFileManager().saveStoryIfConfirmed(dir.resolve("second").toString(), reloaded, false));
		// The file manager was given the path without an extension; the file appears with .wnw
		// added, and the document takes that name.
		String second = dir.resolve("second.wnw").toString();
		Assertions.assertTrue(new File(second).isFile());
		Assertions.assertEquals(second, reloaded.getFileName());
		// the file does not grow from save to save (loading may only reorder a new item's children)
		Assertions.assertEquals(Files.size(Path.of(saved)), Files.size(Path.of(second)));
		// A third load, of the second save, must still describe the same story, so two save and
		// load cycles in a row are stable.
		ProjectDocument third = new ProjectDocument();
		new StoryLoader(third).find(second);
		Assertions.assertEquals(changed, describe(third.getDocument()));
		// Neither save raised a box titled as a save failure.
		Assertions.assertFalse(dialogs.sawTitleContaining("Cannot save"));
	}

	@Test
	void versionThreeStoryIsConvertedWhenLoaded() throws Exception {
		String path = copy("version3.wnw");
		// Both version readers report 3 for the old sample before it is loaded.
		Assertions.assertEquals(3, FileEncodingUtils.getVersionByTag(path));
		Assertions.assertEquals(3, FileEncodingUtils.getVersionByDot(path));
		Assertions.assertTrue(new XmlFileChecker().isValidXmlFile(path));

		ProjectDocument document = new ProjectDocument();
		StoryLoader loader = new StoryLoader(document);
		// Loading converts the old format; the returned root is a current story element, as the
		// checks below show.
		Element root = loader.find(path);

		// The conversion is announced in a box that the watcher closes.
		Assertions.assertTrue(dialogs.sawTitleContaining("Opening Older Story"));
		Assertions.assertEquals("story", root.getNodeName());
		// The converted root carries the running program's full version, not the version of the
		// old file.
		Assertions.assertEquals(AppInfo.getFullVersion(), XmlUtils.getText(root, "version"));
		Element overview = XmlUtils.getFirstChild(root, "overview");
		Assertions.assertEquals("Written with the old program.", XmlUtils.getText(overview, "description"));
		// The converted overview keeps the old description and has currentReference set to 0.
		Assertions.assertEquals("0", XmlUtils.getText(overview, "currentReference"));

		Story story = document.getDocument();
		Assertions.assertEquals("Old Harbour", story.getTitle());
		Assertions.assertEquals(2, story.getChapterCount());
		Chapter2 first = story.getChapter(0);
		Assertions.assertEquals("First light", first.getTitle());
		// The first converted chapter gets a fixed note as its description and one scene with the
		// same title; the old text becomes that scene's description.
		Assertions.assertEquals("Created from Version 3 format Story.", first.getDescription());
		Assertions.assertEquals(1, first.getSceneCount());
		Assertions.assertEquals("First light", first.getScene(0).getTitle());
		Assertions.assertEquals("The harbour wakes up.", first.getScene(0).getDescription());
		// Converted scenes and submissions get positive ids; their exact values are not checked.
		Assertions.assertTrue(first.getScene(0).getId() > 0);

		Assertions.assertEquals(1, story.getCharacterCount());
		StoryCharacter ned = story.getCharacter(0);
		Assertions.assertEquals("Ned", ned.getFirstName());
		Assertions.assertEquals(1, ned.getPersonality().getTraits().size());
		Assertions.assertEquals("Patience", ((Trait) ned.getPersonality().getTraits().get(0)).getName());
		Assertions.assertEquals(80, ((Trait) ned.getPersonality().getTraits().get(0)).getValue());
		// Ned keeps his single trait, with value 80, and one relationship.
		Assertions.assertEquals(1, ned.getRelationshipCount());

		Assertions.assertEquals(1, story.getEventCount());
		Assertions.assertEquals(1, story.getEvent(0).getRowCount());
		Assertions.assertEquals(1, story.getLocationCount());
		Assertions.assertEquals("Quay", story.getLocation(0).getTitle());
		Assertions.assertEquals("Tides", story.getNote(0).getTitle());
		Assertions.assertEquals("Lost boat", story.getIdea(0).getTitle());
		// No references come through the conversion, while the one submission does, with its
		// sentTo text.
		Assertions.assertEquals(0, story.getReferenceCount());
		Assertions.assertEquals(1, story.getSubmissionCount());
		Assertions.assertEquals("Coast Weekly", story.getSubmission(0).getSentTo());
		Assertions.assertTrue(story.getSubmission(0).getId() > 0);
		// No element named WNChapter remains anywhere under the converted root.
		Assertions.assertTrue(root.getElementsByTagName("WNChapter").getLength() == 0);

		// the converted story is saved in the current format
		String saved = dir.resolve("converted.wnw").toString();
		new FileSaver(document).save(saved, root);
		// Saving the converted root writes a file that reports version 4.
		Assertions.assertEquals(4, FileEncodingUtils.getVersionByTag(saved));
	}

	@Test
	void versionThreeStoryKeepsEverySubmission() throws Exception {
		Path path = Path.of(copy("version3.wnw"));
		// record is one submission exactly as the sample holds it. It is replaced by three copies
		// in the order Bay, Sea and then the original Coast, so both the count and the order can
		// be checked.
		String record = "<WNRecord><sentTo>Coast Weekly</sentTo><amountDue></amountDue></WNRecord>";
		Files.writeString(path, Files.readString(path).replace(record, record.replace("Coast", "Bay")
				+ record.replace("Coast", "Sea") + record));
		ProjectDocument document = new ProjectDocument();
		new StoryLoader(document).find(path.toString());
		Story story = document.getDocument();
		// All three records load, in file order: Bay at 0, Sea at 1, Coast at 2.
		Assertions.assertEquals(3, story.getSubmissionCount());
		Assertions.assertEquals("Bay Weekly", story.getSubmission(0).getSentTo());
		Assertions.assertEquals("Sea Weekly", story.getSubmission(1).getSentTo());
		Assertions.assertEquals("Coast Weekly", story.getSubmission(2).getSentTo());
	}

	@Test
	void saveIntoAMissingFolderIsNotReportedAsSaved() throws Exception {
		ProjectDocument document = new ProjectDocument();
		new StoryLoader(document).find(copy("current.wnw"));
		// A save whose parent folder does not exist returns false rather than reporting success.
		Assertions.assertFalse(new StoryFileManager().saveStoryIfConfirmed(dir.resolve("missing").resolve("story").toString(), document, false));
		// The failure is reported in a message box whose text contains the save error.
		Assertions.assertTrue(dialogs.sawMessageContaining("Cannot save"));
	}

	@Test
	void damagedFileGivesBlankStory() throws Exception {
		// The checker rejects both a file that is not a story and a path with no file behind it.
		Assertions.assertFalse(new XmlFileChecker().isValidXmlFile(copy("notastory.wnw")));
		Assertions.assertFalse(new XmlFileChecker().isValidXmlFile(dir.resolve("missing.wnw").toString()));

		String path = copy("damaged.wnw");
		ProjectDocument document = new ProjectDocument();
		// find still returns a root for a damaged file, installed in the document like any loaded
		// story.
		Element root = new StoryLoader(document).find(path);

		// asked whether to repair (answered no), then told a blank story is used
		Assertions.assertTrue(dialogs.sawTitleContaining("Story Damaged"));
		// The watcher answers No to the repair question, and a following message says a blank
		// story is used.
		Assertions.assertTrue(dialogs.sawMessageContaining("creating blank story"));
		Assertions.assertNotNull(root);
		Assertions.assertSame(root, document.getRoot());
		Assertions.assertEquals("story", root.getNodeName());
		Assertions.assertEquals(AppInfo.getFullVersion(), XmlUtils.getText(root, "version"));
		Story story = document.getDocument();
		// The blank story has an empty title and no chapters, characters, events or submissions.
		Assertions.assertEquals("", story.getTitle());
		Assertions.assertEquals(0, story.getChapterCount());
		Assertions.assertEquals(0, story.getCharacterCount());
		Assertions.assertEquals(0, story.getEventCount());
		Assertions.assertEquals(0, story.getSubmissionCount());
		// the damaged file itself is left as it was
		Assertions.assertEquals(Files.size(resource("damaged.wnw")), Files.size(Path.of(path)));
	}

	@Test
	void snapshotsBeyondTheKeptCountAreDeleted() throws Exception {
		// This manager sets how many snapshots are kept and later lists them; the count applies to
		// snapshots taken after it is set.
		BackupFileManager manager = new BackupFileManager();
		manager.setSnapshotCount(2);

		ProjectDocument document = new ProjectDocument();
		document.setRoot(new BlankStoryFactory().createBlankStory());
		String path = dir.resolve("novel.wnw").toString();
		// This first save names the document and happens before AutoBackup is attached; the
		// numbering below shows it takes no snapshot.
		new FileSaver(document).save(path, document.getRoot());

		AutoBackup backup = new AutoBackup();
		// addNode attaches the backup to this document; the variable stays referenced until the
		// last check of the test.
		backup.addNode(document);
		FileSaver saver = new FileSaver(document);
		for (int i = 0; i < 5; i++) {
			// saveTo writes to the path without renaming the document. flushEvents after each call
			// lets that save's snapshot be handled before the next save.
			saver.saveTo(path, document.getRoot());
			flushEvents();
		}

		// the story's own file and name are untouched by snapshots
		Assertions.assertEquals(path, document.getFileName());
		// findBackups lists snapshots in ascending number. The five saves made snapshots 1 to 5,
		// and with a count of 2 only 00000004 and 00000005 remain.
		List kept = manager.findBackups(path);
		Assertions.assertEquals(2, kept.size());
		Assertions.assertTrue(((String) kept.get(0)).endsWith("novel.wnw.00000004.bak"));
		Assertions.assertTrue(((String) kept.get(1)).endsWith("novel.wnw.00000005.bak"));
		// A snapshot is a complete story file, so its version can be read like the story's own.
		Assertions.assertEquals(4, FileEncodingUtils.getVersionByTag((String) kept.get(1)));
		Assertions.assertTrue(new File(path).isFile());

		// keeping fewer prunes further on the next snapshot
		manager.setSnapshotCount(1);
		// The sixth save makes snapshot 00000006, and with the count now 1, pruning deletes 4 and
		// 5.
		saver.saveTo(path, document.getRoot());
		flushEvents();
		kept = manager.findBackups(path);
		Assertions.assertEquals(1, kept.size());
		Assertions.assertTrue(((String) kept.get(0)).endsWith("novel.wnw.00000006.bak"));
		// Keeps backup referenced until the final check.
		Assertions.assertNotNull(backup);
	}

	/** Waits until the events published so far have been delivered on the event thread. */
	private static void flushEvents() throws Exception {
		// invokeAndWait returns only after everything queued before it has run; the second empty
		// run also covers events queued by those handlers.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	private Path resource(String name) throws Exception {
		// Locates the unchanged resource on disk, so its size can be compared with the copy the
		// test loaded.
		return Path.of(StoryFileTest.class.getResource("/stories/" + name).toURI());
	}

	/** Copies a test story into the temporary folder and gives its path. */
	private String copy(String name) throws Exception {
		Path target = dir.resolve(name);
		// A missing resource makes getResourceAsStream return null, and Files.copy then fails with
		// an exception instead of creating an empty file.
		try (InputStream in = StoryFileTest.class.getResourceAsStream("/stories/" + name)) {
			Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
		}
		return target.toString();
	}

	/** Everything the model shows of a story, one line per field. */
	private static String describe(Story story) {
		// Every value is followed by a separator, so a changed, missing or extra item changes the
		// text and fails equality.
		StringBuilder text = new StringBuilder();
		StoryEntry overview = story.getOverview();
		line(text, "story", overview.getTitle(), overview.getAuthor(), overview.getDescription());
		for (int i = 0; i < story.getChapterCount(); i++) {
			Chapter2 chapter = story.getChapter(i);
			line(text, "chapter", chapter.getId(), chapter.getTitle(), chapter.getDescription());
			for (int j = 0; j < chapter.getSceneCount(); j++) {
				Scene2 scene = chapter.getScene(j);
				line(text, "scene", scene.getId(), scene.getTitle(), scene.getDescription());
			}
		}
		for (int i = 0; i < story.getCharacterCount(); i++) {
			StoryCharacter c = story.getCharacter(i);
			// The birth date is formatted to text so it compares by value; traits and
			// relationships are compared by count only.
			line(text, "character", c.getId(), c.getTitle(), c.getFirstName(), c.getMiddleName(), c.getLastName(),
					c.getUsualName(), c.getGender(), c.getDescription(), c.getDobDate().formatDate(),
					c.getPersonality().getTraits().size(), c.getRelationshipCount());
		}
		for (int i = 0; i < story.getEventCount(); i++) {
			Event e = story.getEvent(i);
			line(text, "event", e.getId(), e.getTitle(), e.getDescription(), e.getDateText(), e.getDetails());
		}
		for (int i = 0; i < story.getLocationCount(); i++) {
			ItemRecord r = story.getLocation(i);
			line(text, "location", r.getId(), r.getTitle(), r.getDescription());
		}
		for (int i = 0; i < story.getNoteCount(); i++) {
			NoteItem n = story.getNote(i);
			// Notes and ideas are described without ids.
			line(text, "note", n.getTitle(), n.getDescription());
		}
		for (int i = 0; i < story.getIdeaCount(); i++) {
			Idea idea = story.getIdea(i);
			line(text, "idea", idea.getTitle(), idea.getDescription());
		}
		for (int i = 0; i < story.getSubmissionCount(); i++) {
			Submission s = story.getSubmission(i);
			line(text, "submission", s.getId(), s.getSentTo(), s.getAmountDue());
		}
		return text.toString();
	}

	private static void line(StringBuilder text, Object... values) {
		for (Object value : values) {
			// append(Object) writes null as the text null, so null fields still compare equal
			// between two descriptions.
			text.append(value).append(" | ");
		}
		text.append('\n');
	}

	/**
	 * Answers every message box that opens while the tests run: "No" to questions, OK to
	 * messages; remembers the titles and messages.
	 */
	private static final class DialogWatcher extends Thread {
		/**
		 * Both lists are synchronized because the watcher adds to them on the event thread while
		 * test methods read them; the readers hold the list's lock while streaming, as iterating a
		 * synchronized list requires.
		 */
		private final List<String> titles = Collections.synchronizedList(new ArrayList<>());
		private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
		/**
		 * Identity keys mark each pane once, so a box still showing at the next poll is neither
		 * answered nor recorded again; only the event thread touches this map.
		 */
		private final Map<JOptionPane, Boolean> answered = new IdentityHashMap<>();
		/**
		 * volatile so that finish, called on the test thread, is seen by the polling loop.
		 */
		private volatile boolean running = true;

		DialogWatcher() {
			// As a daemon, the watcher cannot keep the JVM running if finish times out.
			setDaemon(true);
		}

		@Override
		public void run() {
			while (running) {
				try {
					// Dialogs are inspected on the event thread, as Swing requires; together with
					// the 50 ms sleep this sets the polling rate.
					SwingUtilities.invokeAndWait(this::answerOpenDialogs);
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					// try again
				}
			}
		}

		private void answerOpenDialogs() {
			for (Window window : Window.getWindows()) {
				// Window.getWindows also lists hidden windows, so only dialogs on screen are
				// inspected.
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane pane = findPane(window);
					if (pane != null && !answered.containsKey(pane)) {
						answered.put(pane, Boolean.TRUE);
						titles.add(((JDialog) window).getTitle());
						messages.add(String.valueOf(pane.getMessage()));
						System.err.println("[dialog] " + ((JDialog) window).getTitle() + ": " + pane.getMessage());
						// DEFAULT_OPTION marks a plain message and is answered OK; any other
						// option type is a question and is answered NO, as with the repair
						// question for a damaged story. Setting the value closes the box and
						// returns that value to the blocked caller.
						pane.setValue(pane.getOptionType() == JOptionPane.DEFAULT_OPTION
								? JOptionPane.OK_OPTION : JOptionPane.NO_OPTION);
					}
				}
			}
		}

		/**
		 * Depth-first search for the first option pane under the container; returns null if there
		 * is none.
		 */
		private static JOptionPane findPane(Container container) {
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

		boolean sawTitleContaining(String text) {
			synchronized (titles) {
				// A dialog may have no title, so null titles are skipped.
				return titles.stream().anyMatch(title -> title != null && title.contains(text));
			}
		}

		boolean sawMessageContaining(String text) {
			synchronized (messages) {
				// Messages were stored through String.valueOf, so none is null.
				return messages.stream().anyMatch(message -> message.contains(text));
			}
		}

		void finish() throws InterruptedException {
			running = false;
			// Waits at most two seconds; the loop sees running as false after its current poll and
			// sleep.
			join(2000);
		}
	}
}
