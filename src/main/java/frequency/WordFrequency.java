package frequency;

/**
 * A word and the number of times it occurs in a text. Lists show it as "word (count)".
 */
public class WordFrequency {

	private final String text;
	private final int count;

	WordFrequency(String text, int count) {
		this.text = text;
		this.count = count;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text + " (" + count + ")";
	}
}
