/*
 * Writes the HTML through one UTF-8 PrintWriter that every writing method shares, so calls must
 * come in order: handleText opens the file, refresh writes the head and opens the body, clear or
 * the apply methods write the content, save closes the tags and the file, and close2 passes the
 * file name to FileOpener to show it. Which sections, headings and markers appear is read from
 * PersistentSettings at each call. All story text passes through escape, and descriptions become
 * one paragraph per line.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import message.Messages;

import persistence.PersistentSettings;

/**
 * Exports the story, or one item of it, as an HTML web page. The sections, headings and markers
 * follow the same export settings as the RTF and PDF exporters.
 */
public class HtmlExporter implements ElementHandler {

	/**
	 * Required: the constructor rejects null, so later calls read it without checks.
	 */
	private final Story story;
	/**
	 * Null until handleText; ensureOpen turns any earlier write into an IllegalStateException.
	 */
	private PrintWriter writer = null;
	/**
	 * Kept for the error message in save and for close2.
	 */
	private String fileName = null;

	public HtmlExporter(Story story) {
		if (story == null) {
			throw new IllegalArgumentException("Story is null. Cannot continue.");
		}
		this.story = story;
	}

	public String getExtension() {
		return "html";
	}

	public void handleText(String newFileName) throws FileNotFoundException {
		// A blank or whitespace-only name is refused before any file is created.
		if (newFileName == null || newFileName.trim().equals("")) {
			throw new IllegalArgumentException("Filename is not valid");
		}
		fileName = newFileName;
		// Creates or truncates the file, throwing FileNotFoundException if it cannot be opened;
		// UTF-8 matches the meta charset that refresh writes.
		writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(newFileName), StandardCharsets.UTF_8));
	}

	/**
	 * Starts the page; call after handleText and before adding content.
	 */
	public void refresh() {
		ensureOpen();
		writer.println("<!DOCTYPE html>");
		writer.println("<html>");
		writer.println("<head>");
		writer.println("<meta charset=\"UTF-8\">");
		writer.println("<title>" + escape(story.getTitle()) + "</title>");
		writer.println("</head>");
		writer.println("<body>");
	}

	/**
	 * Writes the whole story: the sections chosen in the export settings, in the same order as
	 * the other exporters.
	 */
	public void clear() {
		ensureOpen();
		// The cover page is written unless its setting is false; the overview and the later
		// sections are written only when their setting is true, while chapters are always written.
		if (PersistentSettings.getBoolean("OUTPUT_COVER_PAGE", true)) {
			writeCoverPage();
		}
		if (PersistentSettings.getBoolean("OUTPUT_OVERVIEW", false)) {
			apply(story.getOverview());
		}
		for (int i = 0; i < story.getChapterCount(); i++) {
			// The flag is true only for the final chapter, e.g. with 3 chapters only at i = 2, so
			// the end-of-story marker can follow its last scene.
			applyWithOptions(story.getTitle(), story.getChapter(i), i + 1 == story.getChapterCount());
		}
		// A headed section with no items is skipped, heading included; notes, locations and ideas
		// get no section heading.
		if (PersistentSettings.getBoolean("OUTPUT_CHARACTERS", false) && story.getCharacterCount() > 0) {
			writeHeading(2, UiTerms.getCapitalizedCharacters());
			for (int i = 0; i < story.getCharacterCount(); i++) {
				apply(story.getCharacter(i));
			}
		}
		if (PersistentSettings.getBoolean("OUTPUT_EVENTS", false) && story.getEventCount() > 0) {
			writeHeading(2, UiTerms.getCapitalizedEvents());
			for (int i = 0; i < story.getEventCount(); i++) {
				apply(story.getEvent(i));
			}
		}
		if (PersistentSettings.getBoolean("OUTPUT_NOTES", false)) {
			for (int i = 0; i < story.getNoteCount(); i++) {
				apply(story.getNote(i));
			}
		}
		if (PersistentSettings.getBoolean("OUTPUT_LOCATIONS", false)) {
			for (int i = 0; i < story.getLocationCount(); i++) {
				apply(story.getLocation(i));
			}
		}
		if (PersistentSettings.getBoolean("OUTPUT_IDEAS", false)) {
			for (int i = 0; i < story.getIdeaCount(); i++) {
				apply(story.getIdea(i));
			}
		}
		if (PersistentSettings.getBoolean("OUTPUT_REFERENCES", false) && story.getReferenceCount() > 0) {
			writeHeading(2, UiTerms.getCapitalizedReferences());
			for (int i = 0; i < story.getReferenceCount(); i++) {
				apply(story.getReference(i));
			}
		}
		if (PersistentSettings.getBoolean("OUTPUT_SUBMISSIONS", false) && story.getSubmissionCount() > 0) {
			writeHeading(2, UiTerms.getCapitalizedSubmissions());
			for (int i = 0; i < story.getSubmissionCount(); i++) {
				apply(story.getSubmission(i));
			}
		}
	}

	private void writeCoverPage() {
		StoryEntry overview = story.getOverview();
		writeHeading(1, overview.getTitle());
		// A null or blank author writes no "by" line.
		if (overview.getAuthor() != null && overview.getAuthor().trim().length() > 0) {
			writeParagraph("by " + overview.getAuthor());
		}
		writer.println("<hr>");
	}

	/**
	 * Ends the page and closes the file.
	 */
	public void save() {
		ensureOpen();
		writer.println("</body>");
		writer.println("</html>");
		writer.close();
		// PrintWriter does not throw on write failures, so checkError after close is where a
		// failed write shows up.
		if (writer.checkError()) {
			Messages.showError("Problem writing file '" + fileName + "'");
		}
	}

	/**
	 * Shows the written file.
	 */
	public void close2() {
		if (fileName == null) {
			throw new IllegalArgumentException("Filename is null");
		}
		// Any non-zero result from FileOpener is reported as a failure.
		if (FileOpener.openFile(fileName) != 0) {
			Messages.showError("Problem displaying file '" + fileName + "'");
		}
	}

	public void apply(StoryEntry entry) {
		writeHeading(1, entry.getTitle());
		writeParagraph("Written by " + entry.getAuthor());
		writeParagraph("Story Date " + entry.getStoryDate().getDisplayText());
		writeText(entry.getDescription());
	}

	/**
	 * Writes one chapter and its scenes with the numbers, titles, text and end markers the
	 * settings ask for.
	 */
	public boolean applyWithOptions(String storyTitle, Chapter2 chapter, boolean isLast) {
		ensureOpen();
		String title = "";
		if (PersistentSettings.getBoolean("OUTPUT_CHAPTER_NUMBERS", true)) {
			// Number and title are joined with trailing spaces, e.g. index 2 and title Storm give
			// "Chapter 3 Storm " and trim removes the end space; with both settings off the
			// heading is left out.
			title += UiTerms.getCapitalizedChapter() + " " + (1 + chapter.getIndex()) + " ";
		}
		if (PersistentSettings.getBoolean("OUTPUT_CHAPTER_TITLE", Defaults.OUTPUT_CHAPTER_TITLE)) {
			title += chapter.getTitle();
		}
		if (title.trim().length() > 0) {
			writeHeading(2, title.trim());
		}
		// Chapter text and the chapter end marker share one setting; the scenes are written either
		// way.
		if (PersistentSettings.getBoolean("OUTPUT_CHAPTERS", true)) {
			writeText(chapter.getDescription());
			writeMarker("END_CHAPTER_MARKER_SHOW", "END_CHAPTER_MARKER_TEXT", "***");
		}
		for (int i = 0; i < chapter.getSceneCount(); i++) {
			// Only the final scene of the last chapter is marked last, e.g. with 4 scenes only at
			// i = 3 when isLast is true.
			writeScene(chapter.getScene(i), isLast && i + 1 == chapter.getSceneCount());
		}
		return true;
	}

	private void writeScene(Scene2 scene, boolean isLastScene) {
		String title = "";
		if (PersistentSettings.getBoolean("OUTPUT_SCENE_NUMBERS", true)) {
			title += UiTerms.getCapitalizedScene() + " " + (1 + scene.getIndex()) + " ";
		}
		if (PersistentSettings.getBoolean("OUTPUT_SCENE_TITLE", Defaults.OUTPUT_SCENE_TITLE)) {
			title += scene.getTitle();
		}
		if (title.trim().length() > 0) {
			writeHeading(3, title.trim());
		}
		if (PersistentSettings.getBoolean("OUTPUT_SCENES", true)) {
			writeText(scene.getDescription());
			// The end-of-story marker comes before the scene end marker.
			if (isLastScene) {
				writeMarker("END_MARKER_SHOW", "END_MARKER_TEXT", "--The End--");
			}
			writeMarker("END_SCENE_MARKER_SHOW", "END_SCENE_MARKER_TEXT", "---");
		}
	}

	public void apply(StoryCharacter character) {
		writeHeading(3, character.getFullName());
		writeParagraph(character.getLifeSummary());
		writeText(character.getDescription());
	}

	public void apply(NoteItem note) {
		writeItem(note);
	}

	public void apply(ItemRecord location) {
		writeItem(location);
	}

	public void apply(Idea idea) {
		writeItem(idea);
	}

	public void apply(Event event) {
		writeHeading(3, event.getTitle());
		writeParagraph(event.getDateText());
		writeText(event.getDescription());
	}

	public void apply(Submission submission) {
		writeParagraph(submission.toString());
	}

	public void apply(ContributorRecord reference) {
		writeParagraph(reference.toString());
	}

	public void apply(Scene2 scene) {
		// A scene exported alone is never treated as last, so it gets no end-of-story marker.
		writeScene(scene, false);
	}

	private void writeItem(Describable item) {
		writeHeading(3, item.getTitle());
		writeText(item.getDescription());
	}

	private void writeMarker(String showKey, String textKey, String defaultText) {
		// Shown unless the setting is false; a missing text setting falls back to the given
		// default.
		if (PersistentSettings.getBoolean(showKey, true)) {
			writer.println("<p style=\"text-align:center\">" + escape(PersistentSettings.get(textKey, defaultText))
					+ "</p>");
		}
	}

	private void writeHeading(int level, String text) {
		ensureOpen();
		writer.println("<h" + level + ">" + escape(text) + "</h" + level + ">");
	}

	private void writeParagraph(String text) {
		ensureOpen();
		// Null, empty and whitespace-only text writes nothing, so blank lines leave no empty
		// paragraphs.
		if (text != null && text.trim().length() > 0) {
			writer.println("<p>" + escape(text) + "</p>");
		}
	}

	/**
	 * Item text with its markup removed and its links expanded, one paragraph per line.
	 */
	private void writeText(String markup) {
		if (markup == null) {
			return;
		}
		// Splits on LF or CRLF, e.g. "a\r\n\r\nb" gives "a", "" and "b", which writeParagraph
		// turns into two paragraphs.
		String[] lines = TextMarkup.expandedText(markup).split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			writeParagraph(lines[i]);
		}
	}

	private void ensureOpen() {
		if (writer == null) {
			throw new IllegalStateException("Call handleText(fileName) first.");
		}
	}

	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again, e.g. "<" ends as "&lt;" rather than "&amp;lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
