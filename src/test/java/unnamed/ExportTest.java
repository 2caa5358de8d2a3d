/*
 * Builds a small story from an inline XML string, exports it through each exporter into a
 * temporary directory and reads the file back to check its content and order. Each test starts
 * from cleared settings with the cover page off, so only the options a test puts change the
 * output. loadStory parses STORY into a ProjectDocument and registers it with ChapterXmlUtils
 * before reading the Story from StoryHolder. export then drives every exporter through the same
 * call sequence. assertInOrder is the shared check: each expected part must appear after the end
 * of the one before it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import persistence.PersistentSettings;

/**
 * Story export through the project's exporters: a small story (two chapters with scenes, a
 * character, an event) written as RTF, PDF, HTML and text and read back; the sections chosen in
 * the export options; chapter and scene headings and end markers.
 */
@Timeout(120)
class ExportTest {

	/**
	 * Two chapters (ids 11 and 12) with three scenes (ids 21 to 23), one character and one event;
	 * the descriptions are the texts the tests search for, so changing one means changing PROSE
	 * and every assertion that quotes it.
	 */
	private static final String STORY = "<story><version>5.0</version>"
			+ "<overview><title>The Lighthouse</title><author>A. Writer</author>"
			+ "<description>Overview text here.</description></overview>"
			+ "<chapters>"
			+ "<chapter><title>Arrival</title><description>Chapter one words.</description><id>11</id>"
			+ "<scene><title>The boat</title><description>Waves slap the hull.</description><id>21</id></scene>"
			+ "<scene><title>The tower</title><description>Two hundred steps up.</description><id>22</id></scene>"
			+ "</chapter>"
			+ "<chapter><title>Stranger</title><description>Chapter two words.</description><id>12</id>"
			+ "<scene><title>Storm</title><description>Lightning shows a figure.</description><id>23</id></scene>"
			+ "</chapter></chapters>"
			+ "<characters><character><id>31</id><firstName>Tom</firstName><lastName>Keeper</lastName>"
			+ "<description>Quiet and careful.</description></character></characters>"
			+ "<events><event><title>The wreck</title><description>A dinghy washes ashore.</description>"
			+ "<id>41</id></event></events>"
			+ "</story>";

	/** The story's prose in reading order. */
	private static final String[] PROSE = { "Chapter one words.", "Waves slap the hull.", "Two hundred steps up.",
			"Chapter two words.", "Lightning shows a figure." };

	/**
	 * Fresh for each test, so each export writes story.<extension> into an empty directory.
	 */
	@TempDir
	Path dir;

	/**
	 * Rebuilt from STORY before each test by loadStory.
	 */
	private Story story;

	@BeforeAll
	static void useTestSettings() {
		// Binds PersistentSettings to this class under the name ExportTest, so the options the
		// tests put are kept there.
		PersistentSettings.init(ExportTest.class, "ExportTest");
	}

	@AfterAll
	static void clearTestSettings() throws Exception {
		// Drops whatever options the last test left once all tests have run.
		PersistentSettings.removeAll();
	}

	@BeforeEach
	void loadStory() throws Exception {
		// With no stored options at the start, one test's choices, such as OUTPUT_EVENTS, cannot
		// leak into the next; the cover page is then switched off for every test.
		PersistentSettings.removeAll();
		PersistentSettings.putBoolean("OUTPUT_COVER_PAGE", false);
		// Parses the UTF-8 bytes of STORY and keeps only the root story element.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(STORY.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		ProjectDocument document = new ProjectDocument();
		document.setRoot(root);
		// Chapter numbers are looked up in the open project.
		ChapterXmlUtils.setProject(document);
		// Read only after the document has its root and is registered with ChapterXmlUtils.
		story = StoryHolder.getStory();
	}

	/** Writes the whole story with the exporter, as the Export menu does, and returns the file. */
	private Path export(ElementHandler exporter) throws Exception {
		// The extension comes from the exporter, e.g. story.rtf or story.pdf.
		Path file = dir.resolve("story." + exporter.getExtension());
		// The output path is handed over first; refresh, clear and save then run in this fixed
		// order for every format.
		exporter.handleText(file.toString());
		exporter.refresh();
		exporter.clear();
		exporter.save();
		return file;
	}

	/**
	 * RTF, HTML and text exports are read whole as UTF-8 and checked as plain strings.
	 */
	private String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	private String readPdf(Path file) throws Exception {
		PdfReader reader = new PdfReader(file.toString());
		StringBuilder text = new StringBuilder();
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		// PDF pages are numbered from 1, so the loop runs from 1 to the page count and ends each
		// page's text with a newline; the reader is closed after the last page.
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(extractor.getTextFromPage(page)).append('\n');
		}
		reader.close();
		return text.toString();
	}

	private void assertInOrder(String text, String... parts) {
		// from moves past each match, so the parts must occur in the given order without
		// overlapping; e.g. for "Scene 1", "Scene 2", "Scene 1" the third search starts after
		// "Scene 2" and finds the second chapter's first scene. An empty parts list always passes.
		int from = 0;
		for (String part : parts) {
			int at = text.indexOf(part, from);
			Assertions.assertTrue(at >= 0, "'" + part + "' missing or out of order in:\n" + text);
			from = at + part.length();
		}
	}

	@Test
	void rtfHoldsTheStoryInOrder() throws Exception {
		String rtf = read(export(new RtfExporter(story)));
		// An RTF file opens with the {\rtf group, so this checks the format before the prose
		// order.
		Assertions.assertTrue(rtf.startsWith("{\\rtf"));
		assertInOrder(rtf, PROSE);
	}

	@Test
	void pdfHoldsTheStoryInOrder() throws Exception {
		// Text is taken page by page, so prose spread over pages still passes as long as its order
		// holds.
		assertInOrder(readPdf(export(new PdfExporter(story))), PROSE);
	}

	@Test
	void htmlHoldsTheStoryInOrder() throws Exception {
		String html = read(export(new HtmlExporter(story)));
		// The overview title becomes the HTML document title.
		Assertions.assertTrue(html.contains("<title>The Lighthouse</title>"));
		assertInOrder(html, PROSE);
	}

	@Test
	void textHoldsTheStoryInOrder() throws Exception {
		// Options are cleared before each test, so chapters are switched on here; with them off
		// the text export leaves the scene prose out, as the test further down shows.
		PersistentSettings.putBoolean("OUTPUT_CHAPTERS", true);
		assertInOrder(read(export(new TextExporter(story))), PROSE);
	}

	@Test
	void onlyTheSectionsChosenAreExported() throws Exception {
		// Two HTML exports with opposite choices: the character description must follow
		// OUTPUT_CHARACTERS and the event description OUTPUT_EVENTS.
		PersistentSettings.putBoolean("OUTPUT_CHARACTERS", true);
		PersistentSettings.putBoolean("OUTPUT_EVENTS", false);
		String html = read(export(new HtmlExporter(story)));
		Assertions.assertTrue(html.contains("Quiet and careful."));
		Assertions.assertFalse(html.contains("A dinghy washes ashore."));

		PersistentSettings.putBoolean("OUTPUT_CHARACTERS", false);
		PersistentSettings.putBoolean("OUTPUT_EVENTS", true);
		html = read(export(new HtmlExporter(story)));
		Assertions.assertFalse(html.contains("Quiet and careful."));
		// The events section comes after the last scene's prose, with the event title before its
		// description.
		assertInOrder(html, "Lightning shows a figure.", "The wreck", "A dinghy washes ashore.");
	}

	@Test
	void textExportHasOnlyTheChosenSections() throws Exception {
		// With chapters off and events on, the event text is written but the scene prose is not.
		PersistentSettings.putBoolean("OUTPUT_CHAPTERS", false);
		PersistentSettings.putBoolean("OUTPUT_EVENTS", true);
		String text = read(export(new TextExporter(story)));
		Assertions.assertTrue(text.contains("A dinghy washes ashore."));
		Assertions.assertFalse(text.contains("Waves slap the hull."));
	}

	@Test
	void chapterHeadingsAreNumberedAndTitled() throws Exception {
		String rtf = read(export(new RtfExporter(story)));
		// With default options the RTF headings carry the chapter number and title, and scene
		// numbers restart at 1 in each chapter.
		assertInOrder(rtf, "Chapter 1 Arrival", "Scene 1", "Scene 2", "Chapter 2 Stranger", "Scene 1");

		// Chapter numbers off removes "Chapter 1" from the HTML entirely; scene titles on add the
		// title after the scene number, e.g. "Scene 1 The boat", with chapters as h2 and scenes as
		// h3.
		PersistentSettings.putBoolean("OUTPUT_CHAPTER_NUMBERS", false);
		PersistentSettings.putBoolean("OUTPUT_SCENE_TITLE", true);
		String html = read(export(new HtmlExporter(story)));
		Assertions.assertFalse(html.contains("Chapter 1"));
		assertInOrder(html, "<h2>Arrival</h2>", "<h3>Scene 1 The boat</h3>", "<h3>Scene 2 The tower</h3>",
				"<h2>Stranger</h2>", "<h3>Scene 1 Storm</h3>");
	}

	@Test
	void theChapterPageBreakFollowsItsLastScene() throws Exception {
		String rtf = read(export(new RtfExporter(story)));
		// before spans the first chapter's text and its first scene up to the second scene; after
		// spans from the second scene, the chapter's last, to the next chapter heading.
		String before = rtf.substring(rtf.indexOf("Chapter one words."), rtf.indexOf("Two hundred steps up."));
		String after = rtf.substring(rtf.indexOf("Two hundred steps up."), rtf.indexOf("Chapter 2 Stranger"));
		// The negative lookahead matches the \page control word but not longer words that start
		// with it, such as \pagebb; (?s) lets the dots cross the RTF's line breaks.
		Assertions.assertFalse(before.matches("(?s).*\\\\page(?![a-z]).*"), before);
		Assertions.assertTrue(after.matches("(?s).*\\\\page(?![a-z]).*"), after);
	}

	@Test
	void endMarkersFollowChaptersScenesAndTheStory() throws Exception {
		// The expected order puts the chapter marker after a chapter's own text, the scene marker
		// after each scene, and the story marker after the last scene's text but before that
		// scene's marker.
		PersistentSettings.put("END_CHAPTER_MARKER_TEXT", "#CHAPTER END#");
		PersistentSettings.put("END_SCENE_MARKER_TEXT", "#SCENE END#");
		PersistentSettings.put("END_MARKER_TEXT", "#THE END#");
		String rtf = read(export(new RtfExporter(story)));
		assertInOrder(rtf, "Chapter one words.", "#CHAPTER END#", "Waves slap the hull.", "#SCENE END#",
				"Two hundred steps up.", "#SCENE END#", "Chapter two words.", "#CHAPTER END#",
				"Lightning shows a figure.", "#THE END#", "#SCENE END#");
		// The first and last positions being equal means the story end marker is written exactly
		// once.
		Assertions.assertEquals(rtf.indexOf("#THE END#"), rtf.lastIndexOf("#THE END#"));

		// Only the scene markers are switched off; the story end marker must still follow the last
		// prose in the HTML.
		PersistentSettings.putBoolean("END_SCENE_MARKER_SHOW", false);
		String html = read(export(new HtmlExporter(story)));
		Assertions.assertFalse(html.contains("#SCENE END#"));
		assertInOrder(html, "Lightning shows a figure.", "#THE END#");
	}
}
