/*
 * Applies page size and margins to a document from stored settings measured in twips. Each value
 * is divided by 20 to get points before it is given to the document. The constructor rejects a
 * null document and does all the work.
 */
package unnamed;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;

import persistence.PersistentSettings;

public class DocumentPageSetup {
	
	private static final float TWIPS_PER_POINT = 20.0f;
	
	public DocumentPageSetup(Document document) {
		
		if (document == null) throw new IllegalArgumentException("Document is null");
		setPageSize(document);
		setMargins(document);
	}
	
	private void setPageSize(Document document) {
		
		// With nothing stored, the defaults of 12240 by 15840 twips become 612 by 792 points.
		float widthInTwips = PersistentSettings.getFloat("PAGE_WIDTH", 12240.0f);
		float heightInTwips = PersistentSettings.getFloat("PAGE_HEIGHT", 15840.0f);
		
		float widthInPoints = widthInTwips / TWIPS_PER_POINT;
		float heightInPoints = heightInTwips / TWIPS_PER_POINT;

		Rectangle pageSize = new Rectangle(widthInPoints, heightInPoints);
		document.setPageSize(pageSize);
	}
	
	private void setMargins(Document document) {

		// Each side margin defaults to 1440 twips (72 points) and the top defaults to 2160 twips
		// (108 points); setMargins takes them as left, right, top, bottom.
		float leftMarginTwips = PersistentSettings.getFloat("MARGIN_LEFT", 1440.0f);
		float rightMarginTwips = PersistentSettings.getFloat("MARGIN_RIGHT", 1440.0f);
		float topMarginTwips  = PersistentSettings.getFloat("MARGIN_TOP", 2160.0f);
		float bottomMarginTwips = PersistentSettings.getFloat("MARGIN_BOTTOM", 1440.0f);
		document.setMargins(leftMarginTwips/TWIPS_PER_POINT, 
							rightMarginTwips/TWIPS_PER_POINT,
							topMarginTwips/TWIPS_PER_POINT,
							bottomMarginTwips/TWIPS_PER_POINT);
	}
}
