/*
 * Starts the main window once on the shared test story, with a Tide Tables reference added, after
 * clearing every stored setting so the exports start from default options. The tests open the
 * Export menu and the Options menus of the items. Modal dialogs are clicked through
 * AppHarness.later and confirmed on the event thread, and file choosers are pointed at the test's
 * temporary folder. Exports that write to the working directory are read and deleted by takeFile.
 * PDF text is read with PdfTextExtractor. Settings changed by a test are reset or removed before
 * it ends, so the other tests still export with defaults.
 */
package unnamed;

import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import persistence.PersistentSettings;

/**
 * The export jobs from the program's start: the export options dialog saves and resets its
 * settings; the Export menu writes the whole story as RTF, PDF, HTML and text; an item's Options
 * menu exports that item; the page set up in the options is the exported page.
 */
@Timeout(60)
class ExportJobsTest {

	private static MainWindow window;

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		// The exports are checked with the default options: start from settings no other test class has left.
		PersistentSettings.init(miralio.Main.class, AppInfo.getProductCode());
		PersistentSettings.removeAll();
		// The reference is inserted by replacing the opening references tag, so the References tab
		// has an item to export.
		String story = new String(Files.readAllBytes(Path.of(MainWindowStartTest.story())), StandardCharsets.ISO_8859_1);
		window = AppHarness.start(AppHarness.writeStory(story.replace("<references>",
				"<references><reference><title>Tide Tables</title><pages>12</pages><id>6001</id></reference>")));
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	private static JMenuItem menuItem(String menu, String item) {
		// The top-level menu is matched by its text; the test fails if no menu has that text.
		JMenuBar bar = window.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (menu.equals(bar.getMenu(i).getText())) {
				return AppHarness.findMenuItem(bar.getMenu(i).getPopupMenu(), item);
			}
		}
		throw new AssertionError("no menu " + menu);
	}

	private static Container tab(JDialog dialog, String title) {
		// The tab's component is looked up through its title.
		JTabbedPane tabs = AppHarness.find(dialog.getContentPane(), JTabbedPane.class);
		return (Container) tabs.getComponentAt(tabs.indexOfTab(title));
	}

	/** Runs the menu item, confirms the options dialog it shows and chooses the file to write. */
	private Path exportStory(String item, String fileName) throws Exception {
		// The options dialog is modal, so the menu click goes through later. The options are
		// confirmed unchanged, and the file chooser that follows is given the file in the
		// temporary folder and approved.
		AppHarness.later(menuItem("Export", item)::doClick);
		JDialog options = AppHarness.dialogWith(JTabbedPane.class);
		AppHarness.call(() -> { WritingToolsJobsTest.button(options, "OK").doClick(); return null; });
		JDialog chooser = AppHarness.dialogWith(JFileChooser.class);
		Path file = dir.resolve(fileName);
		AppHarness.call(() -> {
			JFileChooser c = AppHarness.find(chooser.getContentPane(), JFileChooser.class);
			c.setSelectedFile(file.toFile());
			c.approveSelection();
			return null;
		});
		AppHarness.settle();
		return file;
	}

	private static String pdfText(Path file) throws Exception {
		PdfReader reader = new PdfReader(file.toString());
		StringBuilder text = new StringBuilder();
		// PdfReader numbers pages from 1; the text of each page is followed by a newline.
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
		}
		reader.close();
		return text.toString();
	}

	/** Reads and removes a file the program wrote to its working directory. */
	private static String takeFile(String name) throws Exception {
		File file = new File(name);
		// Waits for the file through up to 50 settles.
		for (int i = 0; i < 50 && !file.isFile(); i++) {
			AppHarness.settle();
		}
		// the file appears when the export opens it: let the event thread finish writing it
		AppHarness.settle();
		try {
			return name.endsWith(".pdf") ? pdfText(file.toPath())
					: new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} finally {
			// The file is deleted even when reading it fails, so a later call cannot read a stale
			// copy.
			Files.deleteIfExists(file.toPath());
		}
	}

	private static void assertInOrder(String text, String... parts) {
		// Each part is searched for from the end of the previous match. The parts must therefore
		// appear in the given order without overlapping: "ab" and "b" pass in "abb" but fail in
		// "ab".
		int from = 0;
		for (String part : parts) {
			int at = text.indexOf(part, from);
			Assertions.assertTrue(at >= 0, "'" + part + "' missing or out of order in:\n" + text);
			from = at + part.length();
		}
	}

	/**
	 * Chapter headings and scene text, in story order, that every whole-story export must contain.
	 */
	private static final String[] PROSE = { "Chapter 1 Arrival", "The supply boat leaves Tom alone.",
			"Waves slap the hull as the boat turns back.", "Two hundred steps to the lamp.",
			"Chapter 2 The stranger", "A woman on the rocks.", "Lightning shows a figure below." };

	@Test
	void optionsAreSavedOnOkAndResetToDefaults() throws Exception {
		AppHarness.later(menuItem("Export", "Setup Options")::doClick);
		JDialog dialog = AppHarness.dialogWith(JTabbedPane.class);
		AppHarness.call(() -> {
			WritingToolsJobsTest.button(tab(dialog, "Output"), "Characters").setSelected(true);
			WritingToolsJobsTest.button(tab(dialog, "Line Spacing"), "1 x").setSelected(true);
			WritingToolsJobsTest.button(tab(dialog, "Paragraphs"), "Justify").setSelected(true);
			AppHarness.find(tab(dialog, "Cover Page"), PersistentTextField.class).setText("Ann Author");
			WritingToolsJobsTest.button(dialog, "OK").doClick();
			return null;
		});
		Assertions.assertTrue(PersistentSettings.getBoolean("OUTPUT_CHARACTERS", false));
		Assertions.assertTrue(PersistentSettings.getBoolean("LINE_SPACING_1", false));
		Assertions.assertFalse(PersistentSettings.getBoolean("LINE_SPACING_2", true));
		Assertions.assertTrue(PersistentSettings.getBoolean("TEXT_ALIGN_JUSTIFY", false));
		Assertions.assertEquals("Ann Author", PersistentSettings.get("COVER_NAME", ""));

		AppHarness.later(menuItem("Export", "Setup Options")::doClick);
		// Reopening the dialog shows the saved choice. Every "Reset " button then restores its
		// defaults, and OK stores them.
		JDialog again = AppHarness.dialogWith(JTabbedPane.class);
		AppHarness.call(() -> {
			Assertions.assertTrue(WritingToolsJobsTest.button(tab(again, "Output"), "Characters").isSelected());
			for (AbstractButton b : AppHarness.findAll(again.getContentPane(), AbstractButton.class)) {
				if (b.getText() != null && b.getText().startsWith("Reset ")) {
					b.doClick();
				}
			}
			WritingToolsJobsTest.button(again, "OK").doClick();
			return null;
		});
		Assertions.assertFalse(PersistentSettings.getBoolean("OUTPUT_CHARACTERS", true));
		Assertions.assertTrue(PersistentSettings.getBoolean("LINE_SPACING_2", false));
		Assertions.assertTrue(PersistentSettings.getBoolean("TEXT_ALIGN_LEFT", false));
		Assertions.assertEquals("", PersistentSettings.get("COVER_NAME", ""));
	}

	@Test
	void exportMenuWritesTheWholeStory() throws Exception {
		// RTF is read as ISO-8859-1, so each byte becomes one char for the text search.
		String rtf = new String(Files.readAllBytes(exportStory("Story as RTF (Create Manuscript)", "story.rtf")),
				StandardCharsets.ISO_8859_1);
		Assertions.assertTrue(rtf.startsWith("{\\rtf"));
		assertInOrder(rtf, PROSE);
		assertInOrder(pdfText(exportStory("Story as PDF (Create E-Book)", "story.pdf")), PROSE);
		String html = new String(Files.readAllBytes(exportStory("Story as HTML (Create Web Page)", "story.html")),
				StandardCharsets.UTF_8);
		Assertions.assertTrue(html.contains("<title>The Lighthouse Keeper</title>"));
		assertInOrder(html, PROSE);

		// Plain text goes to the working directory under the story's title, after its own options;
		// the directory's name keeps its capitals.
		String workingDirectory = System.getProperty("user.dir");
		// The working directory points at a new Writing folder only for this export and is set
		// back in the finally block.
		System.setProperty("user.dir", Files.createDirectory(dir.resolve("Writing")).toString());
		String text;
		try {
			AppHarness.later(menuItem("Export", "Story as Text (Create Text File)")::doClick);
			// The text options dialog has no tabs, so it is found by its buttons.
			JDialog options = AppHarness.dialogWith(AbstractButton.class);
			AppHarness.call(() -> { WritingToolsJobsTest.button(options, "OK").doClick(); return null; });
			// The file is named after the story's title in lower case, while the folder keeps its
			// capital W.
			text = takeFile(dir.resolve("Writing").resolve("story_the lighthouse keeper.txt").toString());
		} finally {
			System.setProperty("user.dir", workingDirectory);
		}
		assertInOrder(text, "The supply boat leaves Tom alone.", "Waves slap the hull as the boat turns back.",
				"A woman on the rocks.", "Lightning shows a figure below.");
	}

	/**
	 * Shows the section's tab (and the inner tab after a '/'), as it opens on its first item, and
	 * runs the export item of its Options menu.
	 */
	private void exportItem(String tabTitle, String item) throws Exception {
		// A title such as "Chapters/Scene Editor" opens the outer tab and then the inner one.
		Container page = AppHarness.showTabs(window, tabTitle.split("/"));
		JPopupMenu options = AppHarness.call(() -> {
			// A showing EditorToolBar's options menu is preferred; failing that, the popup of a
			// button labelled Options is used.
			for (EditorToolBar bar : AppHarness.findAll(page, EditorToolBar.class)) {
				if (bar.isShowing() && bar.getOptionsMenu() != null) {
					return bar.getOptionsMenu();
				}
			}
			for (JButton button : AppHarness.findAll(page, JButton.class)) {
				if ("Options".equals(button.getText()) && button.getComponentPopupMenu() != null) {
					return button.getComponentPopupMenu();
				}
			}
			return null;
		});
		Assertions.assertNotNull(options, "no Options menu on " + tabTitle);
		JMenuItem export = AppHarness.findMenuItem(options, item);
		Assertions.assertNotNull(export, item);
		AppHarness.later(export::doClick);
		AppHarness.settle();
	}

	@Test
	void optionsMenuExportsTheItem() throws Exception {
		exportItem("Overview", "Overview as HTML");
		String html = takeFile("The Lighthouse Keeper - exported_overview.html");
		assertInOrder(html, "<h1>The Lighthouse Keeper</h1>", "A. Writer", "A keeper finds a stranger on the rocks.");

		exportItem("Chapters", "Chapter as Text");
		// the chapter export first asks which text to include
		JDialog choice = AppHarness.dialogWith(AbstractButton.class);
		AppHarness.call(() -> { WritingToolsJobsTest.button(choice, "OK").doClick(); return null; });
		assertInOrder(takeFile("Arrival - exported_chapter.txt"), "Arrival", "The supply boat leaves Tom alone.",
				"Waves slap the hull as the boat turns back.", "Two hundred steps to the lamp.");

		exportItem("Chapters/Scene Editor", "Scene as Text");
		assertInOrder(takeFile("The boat - exported_scene.txt"), "The boat", "Waves slap the hull as the boat turns back.");

		exportItem("Characters", "Character as RTF");
		assertInOrder(takeFile("Tom - exported_character.rtf"), "{\\rtf", "Sherbourne", "Quiet, careful, alone.");

		exportItem("Events", "Event as PDF");
		assertInOrder(takeFile("The wreck - exported_event.pdf"), "The wreck", "A dinghy washes ashore.");

		exportItem("Locations", "Location as HTML");
		assertInOrder(takeFile("Janus Rock - exported_location.html"), "Janus Rock", "Half a day from the mainland.");

		exportItem("Submissions", "Submission as Text");
		// The submission export includes the amount 12.50 next to the name.
		assertInOrder(takeFile("Harbour Press - exported_submission.txt"), "Harbour Press", "12.50");

		exportItem("References", "Reference as RTF");
		assertInOrder(takeFile("Tide Tables - exported_reference.rtf"), "{\\rtf", "Tide Tables");
	}

	@Test
	void pageSetUpInTheOptionsIsTheExportedPage() throws Exception {
		AppHarness.later(menuItem("Export", "Setup Options")::doClick);
		JDialog dialog = AppHarness.dialogWith(JTabbedPane.class);
		AppHarness.call(() -> {
			Container page = tab(dialog, "Margins and Page size");
			// Choosing A4 and pressing OK stores the page width and height that the PDF export
			// then uses.
			AppHarness.find(page, JComboBox.class).setSelectedItem("A4 (21 x 29.7 cm)");
			WritingToolsJobsTest.button(dialog, "OK").doClick();
			return null;
		});
		try {
			PdfReader reader = new PdfReader(exportStory("Story as PDF (Create E-Book)", "a4.pdf").toString());
			Rectangle size = reader.getPageSize(1);
			reader.close();
			// A4 is 11906 x 16838 twips, 20 twips a point
			Assertions.assertEquals(595.3f, size.getWidth(), 0.5f);
			Assertions.assertEquals(841.9f, size.getHeight(), 0.5f);
		} finally {
			// The page size settings are removed so the other exports keep the default page.
			PersistentSettings.remove("PAGE_WIDTH");
			PersistentSettings.remove("PAGE_HEIGHT");
		}
	}
}
