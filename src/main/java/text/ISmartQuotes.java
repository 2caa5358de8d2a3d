package text;

/**
 * Converts straight quotes in text to typographic ones.
 */
public interface ISmartQuotes {

	/**
	 * @return the text with its straight quotes and apostrophes made typographic
	 */
	String convert(String text);
}
