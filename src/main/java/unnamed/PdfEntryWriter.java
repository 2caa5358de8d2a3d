/*
 * Writes one idea into an open PDF document from the constructor: a heading with its title, a
 * blank line, and a left-aligned paragraph of its expanded description. A DocumentException shows
 * an error and skips any remaining adds.
 */
package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;

import message.Messages;

public class PdfEntryWriter {

    public PdfEntryWriter(Document document, TextFormatter formatter, Idea idea) {
        try {
            document.add(formatter.createHeadingParagraph(idea.getTitle()));
            document.add(Chunk.NEWLINE);
            document.add(formatter.buildAlignedParagraph(TextMarkup.toExpandedText(idea.getDescription()), Element.ALIGN_LEFT));
        } catch (DocumentException e) {
            Messages.showError("Cannot add " + UiTerms.getCapitalizedIdea() + " " + e);
        }
    }
}
