/*
 * Runs the Help menu's jobs on a program started from a temporary copy of current.wnw.
 * FileMenuJobsTest's click, item, dialog and press helpers are reused by pointing its static
 * window at this class's window, and SettingsJobsTest supplies dialog and button lookups. The
 * topic shown is read from HelpManager's help broker, and message texts and replies go through
 * AppHarness as in the File menu tests. The browser check runs only when the first PATH directory
 * ends in stubs and reads the opened URLs from a log file; the page generator runs as a separate
 * Java process in a scratch directory.
 */
package unnamed;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import help.HelpButton;
import help.HelpManager;

/**
 * The Help menu's jobs run from the program's start: help contents and a dialog's Help button opening their topics,
 * the about box, tips (menu, next tip, at start), the web pages given to the browser, the unlock dialog (which never
 * unlocks on made-up details) and the help page generator.
 */
@Timeout(60)
class HelpJobsTest {

	@TempDir
	static Path dir;

	static MainWindow window;

	static String current;

	@BeforeAll
	static void open() throws Exception {
		// Copied into the class-wide temporary directory so the program opens a copy.
		current = dir.resolve("current.wnw").toString();
		try (InputStream in = HelpJobsTest.class.getResourceAsStream("/stories/current.wnw")) {
			Files.copy(in, Path.of(current));
		}
		window = AppHarness.start(current);
		// FileMenuJobsTest's item and click read its static window, so it must point at this
		// class's window.
		FileMenuJobsTest.window = window;
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	@BeforeEach
	void clearMessages() {
		AppHarness.messages.clear();
		AppHarness.answer = JOptionPane.NO_OPTION;
	}

	static String shownTopic() throws Exception {
		// The current topic's ID string while the help viewer is displayed, otherwise null.
		return AppHarness.call(() -> HelpManager.getHelpBroker().isDisplayed()
				? HelpManager.getHelpBroker().getCurrentID().getIDString() : null);
	}

	@Test
	void contentsAndADialogsHelpButtonOpenTheirTopics() throws Exception {
		FileMenuJobsTest.click(FileMenuJobsTest.item("Help", "Contents"));
		// Contents opens the topic whose ID is help.
		Assertions.assertEquals("help", shownTopic());

		JDialog dialog = SettingsJobsTest.openDialog("Appearance Settings", "Settings", "Appearance");
		HelpButton help = AppHarness.find(dialog.getContentPane(), HelpButton.class);
		// The dialog's help button carries its DialogType's help ID and opens that topic when
		// clicked.
		Assertions.assertEquals(DialogType.AppearanceDialog.getHelpID(), help.getHelpID());
		AppHarness.call(() -> {
			help.doClick();
			return null;
		});
		AppHarness.settle();
		Assertions.assertEquals(DialogType.AppearanceDialog.getHelpID(), shownTopic());
		// Cancel closes the settings dialog before the next test.
		FileMenuJobsTest.press(dialog, "Cancel");
	}

	@Test
	void aboutBoxAndTipsFromTheMenuAndAtStart() throws Exception {
		FileMenuJobsTest.click(FileMenuJobsTest.item("Help", "About"));
		// The about message carries the full version.
		Assertions.assertTrue(AppHarness.messages.toString().contains("Version " + AppInfo.getFullVersion()),
				AppHarness.messages.toString());

		FileMenuJobsTest.click(FileMenuJobsTest.item("Help", "Tips"));
		JDialog tips = FileMenuJobsTest.dialog("Writing Tip");
		JTextComponent text = AppHarness.find(tips.getContentPane(), JTextComponent.class);
		String first = AppHarness.call(text::getText);
		String next = first;
		// Next Tip is pressed up to 20 times until the text changes, as a press may show the same
		// text again.
		for (int i = 0; i < 20 && next.equals(first); i++) {
			SettingsJobsTest.button(tips, "Next Tip").doClick();
			next = AppHarness.call(text::getText);
		}
		Assertions.assertNotEquals(first, next);
		AppHarness.call(() -> {
			// The box is clicked only while unticked, so Show Tips At Start ends up on whatever
			// its earlier state.
			if (!SettingsJobsTest.button(tips, "Show Tips At Start?").isSelected()) {
				SettingsJobsTest.button(tips, "Show Tips At Start?").doClick();
			}
			return null;
		});
		FileMenuJobsTest.press(tips, "OK");

		// the next start shows a tip
		AppHarness.later(() -> new MainWindow(new String[] {current}).setVisible(true));
		// The window queued above opens the tip dialog by itself; unticking the box turns the
		// setting off again before OK.
		JDialog atStart = FileMenuJobsTest.dialog("Writing Tip");
		AppHarness.call(() -> {
			SettingsJobsTest.button(atStart, "Show Tips At Start?").doClick();
			return null;
		});
		FileMenuJobsTest.press(atStart, "OK");
	}

	@Test
	void webTutorialsAndWebSiteGoToTheBrowser() throws Exception {
		String path = System.getenv("PATH");
		// Skipped unless the first PATH directory ends in stubs; the URLs opened are then read as
		// lines from the file named by BROWSER_LOG, or browser.log when that is unset or empty.
		Assumptions.assumeTrue(path != null && path.split(File.pathSeparator)[0].endsWith("stubs"),
				"the stand-in browser is not first on PATH");
		String name = System.getenv("BROWSER_LOG");
		File log = new File(name == null || name.length() == 0 ? "browser.log" : name);
		// Lines already in the log are counted so that only the two new ones are checked.
		int before = log.isFile() ? Files.readAllLines(log.toPath()).size() : 0;
		FileMenuJobsTest.click(FileMenuJobsTest.item("Help", "Web Tutorials"));
		FileMenuJobsTest.click(FileMenuJobsTest.item("Help", "Web Site"));
		List<String> lines = List.of();
		// Polls up to 100 times at 50 ms for two new lines; the first must start with the site
		// address and the second end with the version query.
		for (int i = 0; i < 100 && lines.size() < before + 2; i++) {
			Thread.sleep(50);
			lines = log.isFile() ? Files.readAllLines(log.toPath()) : lines;
		}
		Assertions.assertTrue(lines.get(before).startsWith("http://www.writing-software.example/"), lines.toString());
		Assertions.assertTrue(lines.get(before + 1).endsWith("?Version=" + AppInfo.getFullVersion()), lines.toString());
	}

	static HelpDialog openUnlock() throws Exception {
		// The Settings menu item with the text TextConstants.text21 opens a HelpDialog whose title
		// holds Code.
		FileMenuJobsTest.click(FileMenuJobsTest.item("Settings", TextConstants.text21));
		return (HelpDialog) FileMenuJobsTest.dialog("Code");
	}

	static void tryUnlock(HelpDialog dialog, String name, String code1, String code2) throws Exception {
		AppHarness.call(() -> {
			UnlockDialog content = AppHarness.find(dialog.getContentPane(), UnlockDialog.class);
			// The details go into the dialog's UnlockDialog content on the event thread; the extra
			// button is then pressed later, since it may show a message box.
			content.setUnlockName(name);
			content.setUnlockCode1(code1);
			content.setUnlockCode2(code2);
			return null;
		});
		AppHarness.later(() -> dialog.onExtra(null));
		AppHarness.settle();
		Thread.sleep(600);
		AppHarness.settle();
	}

	@Test
	void unlockDialogNeverUnlocksOnMadeUpDetails() throws Exception {
		// A blank name and then a blank code are each refused with their own message.
		tryUnlock(openUnlock(), " ", "", "");
		Assertions.assertTrue(AppHarness.messages.toString().contains("Name cannot be blank"));
		tryUnlock(openUnlock(), "A. Writer", "", "1234");
		Assertions.assertTrue(AppHarness.messages.toString().contains("codes cannot be blank"));

		HelpDialog dialog = openUnlock();
		// Codes of the wrong form are refused with the case message, and the dialog stays open.
		tryUnlock(dialog, "A. Writer", "1234", "5678");
		Assertions.assertTrue(AppHarness.messages.toString().contains("Case is important"), AppHarness.messages.toString());
		Assertions.assertTrue(dialog.isShowing());
		// codes of the key's form are checked against the hidden secret, which this copy does not hold
		AppHarness.messages.clear();
		tryUnlock(dialog, "A. Writer", "ABCDEFGHJKLMNPQR", "ABCDEFGHJKLMNPQR");
		Assertions.assertFalse(AppHarness.messages.toString().contains("Now"), AppHarness.messages.toString());
		Assertions.assertTrue(dialog.isShowing());
		// No success message appears, the dialog stays open and RegistrationValidator reports not
		// locked.
		Assertions.assertFalse(new RegistrationValidator().isLocked());
		AppHarness.call(() -> {
			dialog.onCancel(null);
			return null;
		});
		// After Cancel no HelpDialog may still be showing.
		for (Window w : Window.getWindows()) {
			Assertions.assertFalse(w instanceof HelpDialog && w.isShowing());
		}
		// still a demo: saving shows the demo message
		FileMenuJobsTest.click(FileMenuJobsTest.item("File", "Save"));
		Assertions.assertTrue(AppHarness.messages.toString().contains("from demo"));
	}

	@Test
	void helpFileGeneratorWritesTheMissingPages() throws Exception {
		// The generator runs in gen, whose releasableshelp folder already holds one page, to show
		// that existing pages are left unchanged.
		Path work = Files.createDirectories(dir.resolve("gen"));
		Path pages = Files.createDirectories(work.resolve("releasableshelp"));
		Files.writeString(pages.resolve("about.htm"), "kept");
		// A new JVM from this run's java.home and class path runs HelpFileGenerator with gen as
		// its working directory, shares the test's console and must exit with 0.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "help.HelpFileGenerator").directory(work.toFile())
				.inheritIO().start();
		Assertions.assertEquals(0, p.waitFor());
		Assertions.assertEquals("kept", Files.readString(pages.resolve("about.htm")));
		// A generated page puts the words from its file name, capitalised, e.g. Export Pdf, in
		// both its title and h1; get_unlock_code.htm must be written too.
		String page = Files.readString(pages.resolve("export_pdf.htm"));
		Assertions.assertTrue(page.contains("<title>Export Pdf</title>"), page);
		Assertions.assertTrue(page.contains("<h1>Export Pdf</h1>"), page);
		Assertions.assertTrue(Files.exists(pages.resolve("get_unlock_code.htm")));
	}
}
