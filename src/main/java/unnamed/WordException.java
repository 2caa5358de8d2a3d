package unnamed;

/**
 * A word whose syllables the rules of SyllableCounter miscount, with its true syllable count.
 */
class WordException {

	final SyllableCounter counter;
	private final String text;
	private final int count;

	/**
	 * @param counter
	 *          the counter whose exception list holds this word.
	 * @param text
	 *          the word in lower case.
	 * @param count
	 *          its syllables.
	 */
	WordException(SyllableCounter counter, String text, int count) {
		this.counter = counter;
		this.text = text;
		this.count = count;
	}

	String getText() {
		return text;
	}

	int getCount() {
		return count;
	}
}
