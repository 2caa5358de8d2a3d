/*
 * Builds an RTF header or footer group with separate first-page, left-page and right-page entries.
 * Each entry is a paragraph of caller text followed by an optional page number and an optional
 * total page count. Stored boolean settings choose which numbers appear and the alignment; their
 * keys join the base name, a page suffix and a feature suffix. When a key has nothing stored,
 * getDefaultPageNumberFlag supplies the default.
 */
package unnamed;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.rtf.field.RtfPageNumber;
import com.lowagie.text.rtf.field.RtfTotalPageNumber;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooterGroup;

import persistence.PersistentSettings;

public class PageNumberHeaderFooter extends RtfHeaderFooterGroup {
	
	private static final String PAGE_NUMBER_SUFFIX = "_PAGE_NUMBER";
	private static final String PAGES_SUFFIX = "_PAGES";
	
	/**
	 * The entries go into group slots 0, 2 and 4. Defaults exist only for base names HEADER and
	 * FOOTER.
	 */
	public PageNumberHeaderFooter(Font font, String baseName, String first, String left, String right) {
		super();
								
		RtfHeaderFooter headerFooter1 = createHeaderFooter(font, baseName + "_FIRST_PAGE", first);
		setHeaderFooter(headerFooter1, 0);
		RtfHeaderFooter headerFooter2 = createHeaderFooter(font, baseName + "_LEFT_PAGES", left);
		setHeaderFooter(headerFooter2, 2);
		RtfHeaderFooter headerFooter3 = createHeaderFooter(font, baseName + "_RIGHT_PAGES", right);
		setHeaderFooter(headerFooter3, 4);
	}
	
	private RtfHeaderFooter createHeaderFooter(Font font, String baseName, String pageText) {
		
		Paragraph paragraph = new Paragraph("", font);
		addPageNumberText(paragraph, font, pageText, baseName);
		// Center wins over right when both are stored true, and with neither the text is left
		// aligned. Keys look like FOOTER_LEFT_PAGES_CENTER.
		if (PersistentSettings.getBoolean(baseName + "_CENTER", false)) {
			paragraph.setAlignment(Element.ALIGN_CENTER);
		}
		else if (PersistentSettings.getBoolean(baseName + "_RIGHT", false)) {
			paragraph.setAlignment(Element.ALIGN_RIGHT);
		}
		else {
			paragraph.setAlignment(Element.ALIGN_LEFT);
		}
		
		RtfHeaderFooter headerFooter = new RtfHeaderFooter(paragraph);
		return headerFooter;
	}
	
	private void addPageNumberText(Paragraph paragraph, Font font, String pageText, String baseName) {
		
		paragraph.add(pageText);
		paragraph.add(" ");
		
		// This sets the caller's font object to bold, so the number fields here and every later
		// entry built from the same font use bold.
		font.setStyle(Font.BOLD);
		if (PersistentSettings.getBoolean(baseName + PAGE_NUMBER_SUFFIX, getDefaultPageNumberFlag(baseName + PAGE_NUMBER_SUFFIX))) {
			paragraph.add(new RtfPageNumber(font));
			paragraph.add(" ");
		}
		// The text "of " appears only when both the number and the total are on. For example, with
		// nothing stored, FOOTER_LEFT_PAGES gives the caller text, a space, the page number and a
		// space, with no total.
		if (PersistentSettings.getBoolean(baseName + PAGE_NUMBER_SUFFIX, getDefaultPageNumberFlag(baseName + PAGE_NUMBER_SUFFIX))
			&&
			PersistentSettings.getBoolean(baseName + PAGES_SUFFIX, getDefaultPageNumberFlag(baseName + PAGES_SUFFIX))) {
			paragraph.add(new Phrase("of "));
		}
		if (PersistentSettings.getBoolean(baseName + PAGES_SUFFIX, getDefaultPageNumberFlag(baseName + PAGES_SUFFIX))) {
			paragraph.add(new RtfTotalPageNumber(font));
		}
	}
		
	// default used when the setting has not been stored yet
	private boolean getDefaultPageNumberFlag(String idString) {
		
		boolean defaultFlag = false;
		// Only the left and right footer page numbers default to true; every other listed key
		// defaults to false. Any other key fails the assertion when assertions are enabled and
		// otherwise gives false.
		if (idString.equals("HEADER_FIRST_PAGE_PAGE_NUMBER")) {
			defaultFlag = false;
		}
		else if (idString.equals("HEADER_LEFT_PAGES_PAGE_NUMBER")) {
			defaultFlag = false;
		}
		else if (idString.equals("HEADER_RIGHT_PAGES_PAGE_NUMBER")) {
			defaultFlag = false;
		}
		else if (idString.equals("HEADER_FIRST_PAGE_PAGES")) {
			defaultFlag = false;
		}
		else if (idString.equals("HEADER_LEFT_PAGES_PAGES")) {
			defaultFlag = false;
		}
		else if (idString.equals("HEADER_RIGHT_PAGES_PAGES")) {
			defaultFlag = false;
		}
		else if (idString.equals("FOOTER_FIRST_PAGE_PAGE_NUMBER")) {
			defaultFlag = false;
		}
		else if (idString.equals("FOOTER_LEFT_PAGES_PAGE_NUMBER")) {
			defaultFlag = true;
		}
		else if (idString.equals("FOOTER_RIGHT_PAGES_PAGE_NUMBER")) {
			defaultFlag = true;
		}
		else if (idString.equals("FOOTER_FIRST_PAGE_PAGES")) {
			defaultFlag = false;
		}
		else if (idString.equals("FOOTER_LEFT_PAGES_PAGES")) {
			defaultFlag = false;
		}
		else if (idString.equals("FOOTER_RIGHT_PAGES_PAGES")) {
			defaultFlag = false;
		}
		else {
			assert false;            			
		}
		
		return defaultFlag;
	}
}
