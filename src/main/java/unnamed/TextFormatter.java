package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import file.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import persistence.PersistentSettings;

import text.ISmartQuotes;
import text.SmartQuotes;

/**
 * Utility class to help when producing or testing plain or
 * rich text resources.
 */
public class TextFormatter {

	private Story story = null;
	private FontStyles fontSet = new FontStyles();
	
	private final TextSegment parser = new TextSegment(); 
	
	/** Multi-line pattern used to split the text into segments. */
	private static Pattern splitPattern = Pattern.compile("\n", Pattern.MULTILINE);

	/**
	 * Create a file name from the name of the story.
	 * 
	 * @param currentStoryName Name of the story.
	 * @return A valid file name, or "My Story" if none could be made.
	 */
	public static String getFileName(final String currentStoryName) {
		String name = FileUtils.getValidFileName(currentStoryName);
		if (name.equals("")) {
			name = "My Story";
		}

		return name;
	}

	/**
	 * Instantiate and set the story to format.
	 * 
	 * @param storyToUse The container of the paragraphs of text.
	 */
	public TextFormatter(final Story storyToUse) {
		setStory(storyToUse);
	}

	/**
	 * Empty constructor.
	 */
	public TextFormatter() {
	}

	/**
	 * Turn the text into an aligned Paragraph.
	 * 
	 * @see #buildParagraph(String) for more information.
	 * 
	 * @param text Text to show as a Paragraph.
	 * @param alignment E.g. Paragraph.ALIGN_LEFT.
	 * 
	 * @return Paragraph representation of the given text.
	 */
	public Paragraph toAlignedParagraph(final String text, final int alignment) {

		Paragraph cp = buildParagraph(text);
		cp.setAlignment(alignment);

		return cp;
	}
	
	/**
	 * Turn the text into a left-aligned Paragraph.
	 * 
	 * Use {@link #toAlignedParagraph(String, int)} to specify text alignment.
	 * 
	 * @param input Plain or rich text to show as a iText Paragraph.
	 * 
	 * @return Paragraph representation of the given text.
	 */
	public Paragraph toParagraph(final String input) {

		Paragraph paragraph = buildAlignedParagraph(input, Paragraph.ALIGN_LEFT);

		return paragraph;
	}

	/**
	 * Transform the text into a Paragraph object one segment at a time, skipping blank lines.
	 * 
	 * @param textToProcess The text to process into an PDF Paragraph object.
	 * @param alignment The alignment to set on the paragraph.
	 * 
	 * @return The built paragraph.
	 */
	public Paragraph buildAlignedParagraph(final String textToProcess, final int alignment) {

		Paragraph cp = new Paragraph();
		List list = splitIntoSegments(textToProcess);
		
		for (int i = 0; i < list.size(); ++i) {
			
			final String nextLine = (String) list.get(i);

			if (isBlankLine(nextLine)) 
				continue;
						
			cp.add(createRichParagraph(nextLine));
		}
		
		cp.setAlignment(alignment);

		return cp;
	}

	/**
	 * Transform the text into a Paragraph object one segment at a time setting 
	 * common things like the 1st line indent, leading and alignment.
	 * 
	 * @param input The text to process into an PDF Paragraph object.
	 * 
	 * @return The built paragraph.
	 */
	public Paragraph buildParagraph(final String input) {

		Paragraph cp = new Paragraph();
		List list = splitIntoSegments(input);
		boolean isFirstChunkInParagraph = true; // see if this must be left-aligned or indented 
		
		for (int i = 0; i < list.size(); ++i) {
			
			final String nextLine = (String) list.get(i);

			if (isBlankLine(nextLine)) 
				continue;
						
			cp.add(buildIndentedParagraph(nextLine, isFirstChunkInParagraph));
			isFirstChunkInParagraph = false;
		}

		applyLeading(cp);
		applyAlignment(cp);

		return cp;
	}
		

	/**
	 * Split the text into segments at each match of the split pattern, keeping the
	 * matched text at the end of each segment. Smart quotes are converted if enabled.
	 * 
	 * @param textToProcess The text to split.
	 * @return List of string segments.
	 */
	public List splitIntoSegments (final String textToProcess) {
		List list = new ArrayList();
		Matcher m = splitPattern.matcher(textToProcess);
		int prev = 0;
		
		ISmartQuotes convertor = new SmartQuotes();

		// use positional offset matching to keep the leading and 
		// trailing text of the matches
		while(m.find()) {

			// get the matched text
			String sub = textToProcess.substring(prev, m.end());
			
			// advance to the next place in the text after the match
			prev = m.end();
			
			boolean doConvertQuotes = PersistentSettings.getBoolean("SMART_QUOTES", true);
			if(doConvertQuotes) {
				String output = convertor.convert(sub);
				sub = output;
			}
					
			list.add(sub);
		}
		
		// pick up the rest of the non-matched text
		if (prev < textToProcess.length()) {
			String remainingText = textToProcess.substring(prev);
			
			boolean doConvertQuotes = PersistentSettings.getBoolean("SMART_QUOTES", true);
			if(doConvertQuotes) {
				String output = convertor.convert(remainingText);
				remainingText = output;
			}
			
			list.add(remainingText);
		}

		return list;
	}

	public Paragraph createRichParagraph(final String input) {

		String parseMe = TextMarkup.toExpandedText(input);
		
		Paragraph out = new Paragraph();
		
		List segments = parser.parse(parseMe);
		
		Iterator iter = segments.iterator();
		
		while (iter.hasNext()) {
			TextSegment segment = (TextSegment) iter.next();
			Chunk cr = new Chunk(segment.getText(), createFontWithStyle(segment.getFontStyle()));
			out.add(cr);
		}
		
		return out;
	}
	
	/**
	 * Take a string representing a paragraph of text and build a Paragraph from it,
	 * adding the first line indent where required.
	 * 
	 * @param input The text that is part of a paragraph which may be indented.
	 * @param isFirstParagraphInChapter True if this is the first paragraph so that it is not indented. 
	 * @return A paragraph of text to add to the chapter.
	 */
	public Paragraph buildIndentedParagraph(final String input, final boolean isFirstParagraphInChapter) {

		String parseMe = TextMarkup.toExpandedText(input);
		
		Paragraph out = new Paragraph();
		
		// first line which is always different
		addFirstLineIndent(out, isFirstParagraphInChapter, parseMe);
		
		List segments = parser.parse(parseMe);
		
		Iterator iter = segments.iterator();
		
		while (iter.hasNext()) {
			TextSegment segment = (TextSegment) iter.next();
			Chunk cr = new Chunk(segment.getText(), createFontWithStyle(segment.getFontStyle()));
			out.add(cr);
		}
		
		return out;
	}

	/** 
	 * Allow more sophisticated subclasses and tests to override the way the  
	 * indent is applied.
	 * 
	 * @param out Paragraph to add the indent to.
	 * @param isFirstParagraphInChapter True if this is the first paragraph.
	 * @param parseMe The text of the paragraph.
	 */
	protected void addFirstLineIndent (Paragraph out, boolean isFirstParagraphInChapter, final String parseMe) {

		boolean firstLineIndent = !isFirstParagraphInChapter || PersistentSettings.getBoolean("INDENT_FIRST_PARAGRAPH", false);

		if (firstLineIndent) {
			boolean startsWithSpace = startsWithIndent(parseMe);
			if (!startsWithSpace) {
				// add the indent as spaces in the normal font if the user has not already
				// supplied an indent of one or more spaces.
				int indentSpaces = PersistentSettings.getInt("INDENT_PARAGRAPH_SPACES", 5);

				String spaces = "";
				for (int idx = 0; idx < indentSpaces; ++idx) {
					spaces += " ";
				}

				Chunk cr = new Chunk(spaces, createBodyFont());
				out.add(cr);
			}
		}		
	}

	/**
	 * If the text starts with a space or tab then assume it is already indented.
	 *
	 * @param parseMe The text to check.
	 * @return True if the text starts with a space or tab.
	 */
	private boolean startsWithIndent(final String parseMe) {

		boolean isIndented = false;

		if (parseMe.startsWith(" ") || parseMe.startsWith("\t"))
			isIndented = true;
		
		return isIndented;
	}

	/**
	 * Set the line spacing from the settings.
	 * 
	 * @param p Paragraph to set the leading on.
	 */
	private void applyLeading(Paragraph p) {
		int normalSize = PersistentSettings.getInt("TEXT_NORMAL_POINT_SIZE", 12);
		if (PersistentSettings.getBoolean("LINE_SPACING_1", false)) {
			p.setLeading(normalSize * 1);			
		} else if (PersistentSettings.getBoolean("LINE_SPACING_1_5", false)) {
			p.setLeading(normalSize * 1.5f);
		} else {
			p.setLeading(normalSize * 2);
		}
	}

	/**
	 * Set the text alignment from the settings.
	 * 
	 * @param p Paragraph to align.
	 */
	private void applyAlignment(Paragraph p) {
		
		if (PersistentSettings.getBoolean("TEXT_ALIGN_RIGHT", false)) {
			p.setAlignment(Paragraph.ALIGN_RIGHT);			
		} else if (PersistentSettings.getBoolean("TEXT_ALIGN_CENTER", false)) {
			p.setAlignment(Paragraph.ALIGN_CENTER);
		} else if (PersistentSettings.getBoolean("TEXT_ALIGN_JUSTIFY", false)) {
			p.setAlignment(Paragraph.ALIGN_JUSTIFIED);
		} else {
			p.setAlignment(Paragraph.ALIGN_LEFT);
		}
	}

	/**
	 * Retrieve the story from which this document is built.
	 * 
	 * @return The story, or null if none was set.
	 */
	public Story getStory() {
		return story;
	}

	/**
	 * Set the story to format into this document.
	 * 
	 * @param storyToUse The story to use.
	 * 
	 * @throw IllegalArgumentException if passed null.
	 */
	public void setStory(Story storyToUse) {
		checkNotNull("Story", storyToUse);
		story = storyToUse;
	}

	/**
	 * Throw an exception if the passed value is null.
	 * 
	 * @param description Describe this value if throwing the exception.
	 * @param arg The value to check.
	 */
	private void checkNotNull(String description, Object arg) {
		if (arg == null) {
			throw new IllegalArgumentException(description + " is null. Cannot continue.");
		}
	}

	/**
	 * Create a font of the default size with the passed font style.
	 * 
	 * Intended for use creating the fonts for each chunk, at the point that the chunk is added to a pdf paragraph.
	 * 
	 * @param fontStyle One of the Font style values.
	 * 
	 * @return Font with style as passed as parameter.
	 */
	public Font createFontWithStyle(int fontStyle) {
		Font f = createBodyFont();
		
		f.setStyle(fontStyle);
		return f;
	}

	protected Font createBodyFont() {
		fontSet.registerFonts();
		return fontSet.getNormalFont();
	}
	
	protected Font createHeadingFont() {
		fontSet.registerFonts();
		return fontSet.getHeadingFont();
	}
	
	protected Font createSubheadingFont() {
		fontSet.registerFonts();
		return fontSet.getSubheadFont();
	}
	
	public Font getTitleFont() {
		fontSet.registerFonts();
		return fontSet.getHeaderFont();
	}
	
	public Font getSmallFont() {
		fontSet.registerFonts();
		return fontSet.getFooterFont();
	}

	/**
	 * Check if the given string is considered blank, when removal of blank lines is enabled.
	 * 
	 * @param lineBuffer The line to check.
	 * @return True if a blank line or not required.
	 */
	public boolean isBlankLine(String lineBuffer) {
		boolean exclude = false;

		if (PersistentSettings.getBoolean("REMOVE_BLANK_LINES", true)) {

			String cleaned = lineBuffer.toUpperCase(Locale.ENGLISH).replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll(" ", "").replaceAll("", "").
					replaceAll("", "").
					replaceAll("", "").
					replaceAll("", "").
					replaceAll("", "").replaceAll("", "").trim();

			if (cleaned.equals("")) {
				exclude = true;
			} else {
				exclude = false;
			}
		}
		return exclude;
	}

	public void addHeader(Document document, String footerText, String pageNumberText) {
		Phrase headerPhrase = new Phrase(footerText + " " + pageNumberText.trim());
		HeaderFooter hf = new HeaderFooter(headerPhrase, true);
		document.setHeader(hf);
	}

	public void addFooter(Document document, String footerText, String pageNumberText) {
		Phrase footerPhrase = new Phrase(footerText + " " + pageNumberText.trim());
		HeaderFooter hf = new HeaderFooter(footerPhrase, true);
		document.setFooter(hf);
	}

	public Paragraph createHeadingParagraph(final String text) {
		
		SmartQuotes convertor = new SmartQuotes();
		String output = convertor.convert(text);
		
		Paragraph p = new Paragraph(output, createHeadingFont());
		return p;
	}
	
	public Paragraph createPlainParagraph(String text) {

		Paragraph p = new Paragraph(text, createBodyFont());
		return p;
	}

	public Paragraph createSubheadingParagraph(final String text) {
			
		SmartQuotes convertor = new SmartQuotes();
		String output = convertor.convert(text);
		
		Paragraph p = new Paragraph(output, createSubheadingFont());
		return p;
	}

	public void setFontSet (final FontStyles fs) {
		if (fs == null)  {
			throw new IllegalArgumentException("Font set is null");
		}
		fontSet = fs;
		fontSet.registerFonts();
	}
	

}
