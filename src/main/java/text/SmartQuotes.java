package text;

/**
 * Turns straight quotes and apostrophes into curly ones. A quote after white space, an opening
 * bracket or a dash opens, any other closes, so "It's" keeps a closing apostrophe. The last
 * character seen is kept between calls, so text converted in pieces gives the same result as
 * converting it whole.
 */
public class SmartQuotes implements ISmartQuotes {

	private static final char LEFT_DOUBLE = '\u201C';
	private static final char RIGHT_DOUBLE = '\u201D';
	private static final char LEFT_SINGLE = '\u2018';
	private static final char RIGHT_SINGLE = '\u2019';

	/** The character before the next one converted; a space at the start of the text. */
	private char previous = ' ';

	public String convert(String text) {
		StringBuilder result = new StringBuilder(text);
		for (int i = 0; i < result.length(); i++) {
			char c = result.charAt(i);
			if (c == '"') {
				result.setCharAt(i, opens() ? LEFT_DOUBLE : RIGHT_DOUBLE);
			} else if (c == '\'') {
				result.setCharAt(i, opens() ? LEFT_SINGLE : RIGHT_SINGLE);
			}
			previous = result.charAt(i);
		}
		return result.toString();
	}

	private boolean opens() {
		return Character.isWhitespace(previous) || "([{-\u2013\u2014".indexOf(previous) >= 0
				|| previous == LEFT_DOUBLE || previous == LEFT_SINGLE;
	}
}
