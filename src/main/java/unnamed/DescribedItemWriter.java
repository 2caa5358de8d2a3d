/*
 * The constructor writes the item to the PDF as a heading from its title, a blank line, and then
 * its description, expanded from markup and left-aligned. A DocumentException stops the remaining
 * additions and is shown as an error message instead of being thrown.
 */
package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;

import message.Messages;

/**
 * Writes a Described Item (Note Item) to a pdf-based report
 *
 */

public class DescribedItemWriter {

	public DescribedItemWriter(final Document document, final TextFormatter textFormatter, final Describable noteItem) {

		try {
			document.add(textFormatter.createHeadingParagraph(noteItem.getTitle()));
			document.add(Chunk.NEWLINE);

			final String description = TextMarkup.toExpandedText(noteItem.getDescription());
			document.add(textFormatter.buildAlignedParagraph(description, Element.ALIGN_LEFT));
		}
		catch (DocumentException e) {
			Messages.showError("Cannot add " + UiTerms.getCapitalizedNote() + " " + e);
		}

	}

}
