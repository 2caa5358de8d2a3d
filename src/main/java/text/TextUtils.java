package text;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.font.FontRenderContext;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Static string helpers: word and sentence counts, casing, wrapping, number formatting and the
 * clipboard.
 */
public final class TextUtils {

	/** Line terminator used in built text and written text files. */
	public static final String NEW_LINE = "\n";

	/** Separator between two paragraphs: a blank line. */
	public static final String PARAGRAPH_BREAK = NEW_LINE + NEW_LINE;

	/**
	 * Characters that have a meaning in a regular expression outside a character class. Others,
	 * such as '-', stay unescaped so TextFinder.translate still sees them as they are.
	 */
	private static final String REGEXP_CHARACTERS = "\\[]{}()^$.|?*+";

	/** Characters not allowed in a file name on common file systems. */
	private static final String INVALID_FILE_NAME_CHARACTERS = "\\/:*?\"<>|";

	/** Clipboard private to this application. */
	private static final Clipboard LOCAL_CLIPBOARD = new Clipboard("Local");

	private TextUtils() {
	}

	/**
	 * Letters, digits and apostrophes make up words; anything else separates them.
	 */
	private static boolean isWordCharacter(char c) {
		return Character.isLetterOrDigit(c) || c == '\'';
	}

	/**
	 * A word is a run of text between white space holding at least one letter or digit, so
	 * "a - b" has two words.
	 */
	public static int getWordCount(String text) {
		int count = 0;
		StringTokenizer tokens = new StringTokenizer(text);
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			for (int i = 0; i < token.length(); i++) {
				if (Character.isLetterOrDigit(token.charAt(i))) {
					count++;
					break;
				}
			}
		}
		return count;
	}

	/**
	 * A sentence is text holding a letter or digit and ended by '.', '!' or '?' (a run such as
	 * "?!" or "..." ends one sentence), or by the end of the text.
	 */
	public static int getSentenceCount(String text) {
		int count = 0;
		boolean inSentence = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '.' || c == '!' || c == '?') {
				if (inSentence) {
					count++;
					inSentence = false;
				}
			} else if (Character.isLetterOrDigit(c)) {
				inSentence = true;
			}
		}
		if (inSentence) {
			count++;
		}
		return count;
	}

	/**
	 * Index of the first word character at or after position, or the text length when there is
	 * none.
	 */
	public static int getNextWordStart(String text, int position) {
		int start = Math.min(position, text.length());
		while (start < text.length() && !isWordCharacter(text.charAt(start))) {
			start++;
		}
		return start;
	}

	/**
	 * The word starting at or after position, separators before it skipped; "" when no word is
	 * left.
	 */
	public static String getNextWord(String text, int position) {
		int start = getNextWordStart(text, position);
		int end = start;
		while (end < text.length() && isWordCharacter(text.charAt(end))) {
			end++;
		}
		return text.substring(start, end);
	}

	/**
	 * The word around the caret of the component; "" when the caret is not next to a word.
	 */
	public static String getCursorWord(JTextComponent component) throws BadLocationException {
		String text = component.getText(0, component.getDocument().getLength());
		int caret = Math.min(component.getCaretPosition(), text.length());
		int start = caret;
		while (start > 0 && isWordCharacter(text.charAt(start - 1))) {
			start--;
		}
		int end = caret;
		while (end < text.length() && isWordCharacter(text.charAt(end))) {
			end++;
		}
		return text.substring(start, end);
	}

	/**
	 * Number with the digits grouped in the default locale, e.g. 12345 gives "12,345".
	 */
	public static String formatNumberString(long number) {
		return NumberFormat.getIntegerInstance().format(number);
	}

	/**
	 * Wraps the text at width characters. Each newline starts a new line, so an empty line stays
	 * as "". A word longer than the width gets a line of its own.
	 *
	 * @return the lines as Strings
	 */
	public static List getFormattedText(String text, int width) {
		List lines = new ArrayList();
		String[] paragraphs = text.split("\r?\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			StringBuilder line = new StringBuilder();
			StringTokenizer words = new StringTokenizer(paragraphs[i]);
			while (words.hasMoreTokens()) {
				String word = words.nextToken();
				if (line.length() > 0 && line.length() + 1 + word.length() > width) {
					lines.add(line.toString());
					line.setLength(0);
				}
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
			}
			lines.add(line.toString());
		}
		return lines;
	}

	/**
	 * Wraps the text to a width in pixels measured with the font, and returns exactly lineCount
	 * lines: text that does not fit is dropped, missing lines are "".
	 */
	public static List getFormattedText(String text, int lineCount, double widthPixels, Font font) {
		FontRenderContext context = new FontRenderContext(null, true, true);
		List lines = new ArrayList();
		String[] paragraphs = text.split("\r?\n", -1);
		for (int i = 0; i < paragraphs.length && lines.size() < lineCount; i++) {
			String line = "";
			StringTokenizer words = new StringTokenizer(paragraphs[i]);
			while (words.hasMoreTokens()) {
				String word = words.nextToken();
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && font.getStringBounds(longer, context).getWidth() > widthPixels) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		while (lines.size() > lineCount) {
			lines.remove(lines.size() - 1);
		}
		while (lines.size() < lineCount) {
			lines.add("");
		}
		return lines;
	}

	/**
	 * Splits the text at each line end; a trailing line end gives a last empty line.
	 */
	public static List getTextLines(String text) {
		List lines = new ArrayList();
		String[] parts = text.split("\r\n|\r|\n", -1);
		for (int i = 0; i < parts.length; i++) {
			lines.add(parts[i]);
		}
		return lines;
	}

	/**
	 * First letter upper case and every other letter lower case: "GODS OF WAR" gives "Gods of
	 * war", "\"hi" gives "\"Hi".
	 */
	public static String getSentenceCase(String s) {
		StringBuilder result = new StringBuilder(s.toLowerCase());
		for (int i = 0; i < result.length(); i++) {
			if (Character.isLetter(result.charAt(i))) {
				result.setCharAt(i, Character.toUpperCase(result.charAt(i)));
				break;
			}
		}
		return result.toString();
	}

	/**
	 * Only the first character is raised: "main character" gives "Main character".
	 */
	public static String upperCaseStart(String s) {
		if (s.length() == 0) {
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * Only the first character is lowered: "Tall" gives "tall".
	 */
	public static String lowerCaseStart(String s) {
		if (s.length() == 0) {
			return s;
		}
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * The first letter of every word is raised: "export pdf" gives "Export Pdf".
	 */
	public static String titleCase(String s) {
		StringBuilder result = new StringBuilder(s);
		boolean wordStart = true;
		for (int i = 0; i < result.length(); i++) {
			char c = result.charAt(i);
			if (Character.isWhitespace(c)) {
				wordStart = true;
			} else if (wordStart) {
				result.setCharAt(i, Character.toUpperCase(c));
				wordStart = false;
			}
		}
		return result.toString();
	}

	/**
	 * Collapses every run of white space (tabs and line ends included) to one space and trims the
	 * ends. Punctuation is kept.
	 */
	public static String normalize(String s) {
		return s.trim().replaceAll("\\s+", " ");
	}

	/**
	 * Escapes each regular expression character with a backslash, so the result matches s
	 * literally: "a.b" gives "a\.b".
	 */
	public static String makeTextOkForRegexp(String s) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (REGEXP_CHARACTERS.indexOf(c) >= 0) {
				result.append('\\');
			}
			result.append(c);
		}
		return result.toString();
	}

	/**
	 * Strips trailing line feeds and carriage returns: "abc\r\n\n" gives "abc".
	 */
	public static String removeTrailingLineFeeds(String s) {
		int end = s.length();
		while (end > 0 && (s.charAt(end - 1) == '\n' || s.charAt(end - 1) == '\r')) {
			end--;
		}
		return s.substring(0, end);
	}

	/**
	 * Replaces each character not allowed in a file name by "_": "a/b?" gives "a_b_".
	 */
	public static String replaceInvalidFileNameCharacters(String s) {
		StringBuilder result = new StringBuilder(s);
		for (int i = 0; i < result.length(); i++) {
			char c = result.charAt(i);
			if (INVALID_FILE_NAME_CHARACTERS.indexOf(c) >= 0 || Character.isISOControl(c)) {
				result.setCharAt(i, '_');
			}
		}
		return result.toString();
	}

	/**
	 * Replaces the characters that are special in XML or HTML text by entities: "a<b&c" gives
	 * "a&lt;b&amp;c".
	 */
	public static String escapeXml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * True when s is set: not null and not only white space.
	 */
	public static boolean valid(String s) {
		return s != null && s.trim().length() > 0;
	}

	/**
	 * True when the text is a well-formed URL with a known protocol.
	 */
	public static boolean validURL(String url) {
		try {
			new URL(url);
			return true;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * Puts the text on the system clipboard; needs a display.
	 */
	public static void addToSystemClipboard(String text) {
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	/**
	 * Puts the text on the clipboard private to this application.
	 */
	public static void addToLocalClipboard(String text) {
		StringSelection selection = new StringSelection(text);
		LOCAL_CLIPBOARD.setContents(selection, selection);
	}
}
