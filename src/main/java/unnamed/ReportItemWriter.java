/*
 * The constructor adds one left-aligned paragraph holding the contributor's toString text to the
 * PDF; a DocumentException is shown as an error message instead of being thrown.
 */
package unnamed;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;

import message.Messages;

/**
 * Writes a ContributorRecord to a PDF report
 *
 */

public class ReportItemWriter {

	public ReportItemWriter(final Document document, final TextFormatter textFormatter, final ContributorRecord contributor) {

		try {
			document.add(textFormatter.buildAlignedParagraph(contributor.toString(), Element.ALIGN_LEFT));
		}
		catch (DocumentException e) {
			Messages.showError("Cannot add " + UiTerms.getCapitalizedReference() + " " + e);
		}

		
	}


}
