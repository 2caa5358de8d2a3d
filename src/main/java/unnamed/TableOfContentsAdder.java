package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.field.RtfTableOfContents;

import message.Messages;

/**
 * Adds a table of contents page to an export. In RTF it is a contents field that the word
 * processor fills in from the headings; elsewhere (no RTF writer) the chapter titles are listed.
 */
public class TableOfContentsAdder {

	public TableOfContentsAdder(RtfWriter2 rtfWriter, Document document, Story story) {
		TextFormatter formatter = new TextFormatter(story);
		try {
			document.add(formatter.createHeadingParagraph("Contents"));
			document.add(Chunk.NEWLINE);
			if (rtfWriter != null) {
				Paragraph field = new Paragraph();
				field.add(new RtfTableOfContents("Right-click here and choose 'Update Field' to show the contents"));
				document.add(field);
			} else {
				for (int i = 0; i < story.getChapterCount(); i++) {
					Chapter2 chapter = story.getChapter(i);
					document.add(formatter.createPlainParagraph(
							UiTerms.getCapitalizedChapter() + " " + (i + 1) + "  " + chapter.getTitle()));
				}
			}
			document.add(Chunk.NEXTPAGE);
		} catch (DocumentException e) {
			Messages.showError("Cannot add table of contents " + e);
		}
	}
}
