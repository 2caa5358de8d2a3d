package unnamed;

import com.lowagie.text.Font;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A run of text in one font style, and the parser that splits marked-up text into such runs. The
 * tags &lt;b&gt;, &lt;i&gt; and &lt;u&gt; (any case) and their closing tags switch bold, italic
 * and underline on and off; the style is an iText Font style mask.
 */
public class TextSegment {

	private static final String[] TAGS = { "b", "i", "u" };
	private static final int[] STYLES = { Font.BOLD, Font.ITALIC, Font.UNDERLINE };

	private final String text;
	private final int fontStyle;

	/**
	 * Creates a parser.
	 */
	public TextSegment() {
		this("", Font.NORMAL);
	}

	public TextSegment(String text, int fontStyle) {
		this.text = text;
		this.fontStyle = fontStyle;
	}

	public String getText() {
		return text;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	/**
	 * Splits the text at the style tags. The tags themselves are left out; empty runs are dropped.
	 *
	 * @param input marked-up text.
	 * @return the runs in order, as TextSegments.
	 */
	public List parse(String input) {
		List segments = new ArrayList();
		int style = Font.NORMAL;
		int start = 0;
		int pos = input.indexOf('<');

		while (pos >= 0) {
			int tagStyle = 0;
			boolean closing = false;
			int tagLength = 0;
			String rest = input.substring(pos).toLowerCase(Locale.ENGLISH);
			for (int idx = 0; idx < TAGS.length; idx++) {
				if (rest.startsWith("<" + TAGS[idx] + ">")) {
					tagStyle = STYLES[idx];
					tagLength = 3;
				} else if (rest.startsWith("</" + TAGS[idx] + ">")) {
					tagStyle = STYLES[idx];
					tagLength = 4;
					closing = true;
				}
			}

			if (tagLength > 0) {
				addSegment(segments, input.substring(start, pos), style);
				style = closing ? (style & ~tagStyle) : (style | tagStyle);
				start = pos + tagLength;
			}
			pos = input.indexOf('<', pos + 1);
		}
		addSegment(segments, input.substring(start), style);

		return segments;
	}

	private void addSegment(List segments, String segmentText, int style) {
		if (segmentText.length() > 0) {
			segments.add(new TextSegment(segmentText, style));
		}
	}
}
