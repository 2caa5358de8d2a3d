package unnamed;

/**
 * Reads thesaurus lines for words of one part of speech (0 noun, 1 verb, 2 adjective, 3 adverb).
 */
public class LinkBuilder {

	private LinkBuilder() {
	}

	/**
	 * The index line of the word, or "" when the index has none.
	 */
	public static String lookupLine(int type, String word) {
		return WordFormatter.lookupLine(type, word);
	}

	/**
	 * The data line that starts at the byte offset.
	 */
	public static String readDataLine(int type, long offset) {
		return WordFormatter.readDataLine(type, offset);
	}
}
