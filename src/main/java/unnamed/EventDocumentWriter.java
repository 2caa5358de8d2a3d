/*
 * Writes an item into an iText document while it is being constructed: first a heading paragraph
 * from the title, then a blank line, then the description, expanded from markup, as a left-aligned
 * paragraph.
 */
package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;

import message.Messages;

/**
 * Adds an item's title and description to a document
 */
public class EventDocumentWriter
{
    public EventDocumentWriter(Document doc,
        TextFormatter formatter, ItemRecord event)
    {
        try
        {
            Paragraph title = formatter.createHeadingParagraph(event.getTitle());
            doc.add(title);
            doc.add(Chunk.NEWLINE);

            String expandedText = TextMarkup.toExpandedText(event.getDescription());
            Paragraph p = formatter.buildAlignedParagraph(expandedText, Paragraph.ALIGN_LEFT);
            doc.add(p);
        }
        catch(DocumentException ex)
        {
            // A DocumentException stops the remaining adds and is shown to the user rather than
            // thrown, so the document may end up holding only the title.
            String msgText = "Cannot add " + UiTerms.getCapitalizedLocation() + " " + ex;
            Messages.showError(msgText);
        }
    }
}
