package unnamed;

/**
 * Notifies subscribers that a word was added to the dictionary.
 *
 *
 */
public class WordEvent {

	private String word = "";

	/**
	 * Constructor
	 *
	 * @param string
	 */
	public WordEvent(String string) {
		word = string;
	}

	/**
	 * An event with an empty word, as AddWordAction publishes.
	 */
	public WordEvent() {
		this.word = "";
	}

	/**
	 * Return the word.
	 *
	 * @return the word as a string
	 */
	public String getWord() {
		return word;
	}
}
