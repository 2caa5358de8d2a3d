package unnamed;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A styled piece of text.
 * 
 */
public final class StyledText {

    private static final String TAG_START = "<";
    private static final String BOLD_OPEN_TAG = "<B>";
    private static final String ITALIC_OPEN_TAG = "<I>";
    private static final String UNDERLINE_OPEN_TAG = "<U>";
    private static final String BOLD_CLOSE_TAG = "</B>";
    private static final String ITALIC_CLOSE_TAG = "</I>";
    private static final String UNDERLINE_CLOSE_TAG = "</U>";
    public static final String EMPTY_TEXT = "";
    private String text = EMPTY_TEXT;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;

    public StyledText() {
    }

    /**
     * For "a<b>x</b>" the runs are "a" plain and "x" bold; text before a tag at the very start
     * gives an empty run, as "<b>x" yields "" then "x".
     */
    public List parseRuns(final String textToParse) {
	final List list = new ArrayList();
	boolean isBold = false;
	boolean isItalic = false;
	boolean isUnderline = false;
	String remaining = textToParse;
	while (remaining.length() > 0) {
	    final int index = remaining.indexOf(TAG_START);
	    if (index < 0) {
		break;
	    }
	    final String s = remaining.substring(index);
	    final String tag = readTag(s);
	    // A "<" with no later ">" stops scanning, and everything left, from the start of
	    // remaining, becomes the last run.
	    if (tag.length() == 0) {
		break;
	    }
	    if (BOLD_OPEN_TAG.equals(tag) || ITALIC_OPEN_TAG.equals(tag) || UNDERLINE_OPEN_TAG.equals(tag)) {
		// The run takes the flags as they were before this tag, and only then is the tag's flag
		// set.
		final StyledText plainText = ComponentFactory.newNamedTextPanel(remaining.substring(0, index));
		plainText.setBold(isBold);
		plainText.setItalic(isItalic);
		plainText.setUnderline(isUnderline);
		list.add(plainText);
		if (BOLD_OPEN_TAG.equals(tag)) {
		    isBold = true;
		} else if (ITALIC_OPEN_TAG.equals(tag)) {
		    isItalic = true;
		} else if (UNDERLINE_OPEN_TAG.equals(tag)) {
		    isUnderline = true;
		}
	    } else if (BOLD_CLOSE_TAG.equals(tag) || ITALIC_CLOSE_TAG.equals(tag) || UNDERLINE_CLOSE_TAG.equals(tag)) {
		final StyledText plainText = ComponentFactory.newNamedTextPanel(remaining.substring(0, index));
		plainText.setBold(isBold);
		plainText.setItalic(isItalic);
		plainText.setUnderline(isUnderline);
		list.add(plainText);
            if (BOLD_CLOSE_TAG.equals(tag)) {
                isBold = false;
            } else if (ITALIC_CLOSE_TAG.equals(tag)) {
                // italic is reset below
            } else if (UNDERLINE_CLOSE_TAG.equals(tag)) {
                // A value XOR itself is always false, so this clears underline.
                isUnderline = isUnderline ^ isUnderline;
            }
            // Italic is cleared only by </I>; for the other closing tags it keeps its value.
            isItalic = isItalic && !ITALIC_CLOSE_TAG.equals(tag);
	    }
	    else {
            // An unknown tag stays in the text, so "a<br>b" gives the runs "a<br>" and "b" with
            // the same flags.
            final StyledText plainText = ComponentFactory.newNamedTextPanel(remaining.substring(0, index + tag.length()));
            plainText.setBold(isBold);
            plainText.setItalic(isItalic);
            plainText.setUnderline(isUnderline);
            list.add(plainText);
	    }
            // The tag is cut off by its length, so the next search starts just past the ">".
            remaining = remaining.substring(index + tag.length());
        }
	// Text after the last tag, or text with no tags at all, becomes the final run.
	if (remaining.length() > 0) {
	    final StyledText lastRun = ComponentFactory.newNamedTextPanel(remaining);
	    lastRun.setBold(isBold);
	    lastRun.setItalic(isItalic);
	    lastRun.setUnderline(isUnderline);
	    list.add(lastRun);
	}
	return list;
    }

    public String readTag(final String s) {
	if (s == null || !s.startsWith(TAG_START)) {
	    return EMPTY_TEXT;
	}
	// Upper-cased so "<b>" and "<B>" match the same constant; only the returned tag is upper case,
	// while run text keeps its case.
	final String s1 = s.toUpperCase(Locale.ENGLISH);
	final int i = s1.indexOf('>');
	if (i < 0) {
	    return EMPTY_TEXT;
	} else {
	    return s1.substring(0, i + 1);
	}
    }

    /**
     * For example bold with underline gives 1 + 4 = 5, as Font.BOLD is 1 and Font.ITALIC is 2.
     */
    public int getFontStyle() {
	// underline is flagged with 4
	return (isBold() ? Font.BOLD : Font.PLAIN) + (isItalic() ? Font.ITALIC : Font.PLAIN)
		+ (isUnderline() ? 4 : Font.PLAIN);
    }

    public StyledText(final String textToParse) {
	text = textToParse;
    }

    public void setText(final String textToParse) {
	text = textToParse;
    }

    public void setBold(final boolean isBold) {
	bold = isBold;
    }

    public void setItalic(final boolean isItalic) {
	italic = isItalic;
    }

    public void setUnderline(final boolean isUnderline) {
	underline = isUnderline;
    }

    public String getText() {
	String s = TextMarkup.decodeEntities(text);
	// Only one trailing newline is dropped, so "a\n\n" becomes "a\n".
	if (s.endsWith("\n")) {
	    s = s.substring(0, s.length() - 1);
	}
	return s;
    }

    public boolean isBold() {
	return bold;
    }

    public boolean isItalic() {
	return italic;
    }

    public boolean isUnderline() {
	return underline;
    }

}
