/*
 * Builds one unnumbered PDF chapter for a story entry and adds it to the given document, all
 * inside the constructor, so creating the object is the whole operation. The chapter holds a
 * heading, an author line, a story date line and the expanded description.
 */
package unnamed;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import message.Messages;

/** * Write a Chapter to PDF.  */
public class ChapterWriter
{

  /**
   * Use the builder to write the chapter.
   *
   */
  public ChapterWriter(Document doc, TextFormatter builder, StoryEntry item)
  {
    try
      {
        // Number 0 with number depth 0 keeps a section number from being printed before the
        // heading.
        Chapter chapter = new Chapter(0);
        chapter.setNumberDepth(0);

        chapter.add(builder.createHeadingParagraph(item.getTitle()));

        // By
        chapter.add(Chunk.NEWLINE);
        chapter.add(builder.createPlainParagraph("Written by " + item.getAuthor()));

        // Story Date
        chapter.add(Chunk.NEWLINE);
        chapter.add(builder.createPlainParagraph("Story Date " + item.getStoryDate().toString()));
        chapter.add(Chunk.NEWLINE);

        // The description's markup is expanded to plain text before it is passed on, with 0 as the
        // second argument.
        chapter.add(
            builder.buildAlignedParagraph(
                TextMarkup.toExpandedText(item.getDescription()),
                0));

        doc.add(chapter);

      }
    catch (DocumentException e)
      {
        // A failure is shown to the user rather than thrown, so the caller goes on with a document
        // that lacks this chapter.
        Messages.showError("Cannot add " + UiTerms.getCapitalizedOverview() + " " + e);
      }
  }

}
