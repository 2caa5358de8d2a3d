package unnamed;

import java.util.List;

/**
 * Finds the antonyms of a word in the thesaurus, in every part of speech.
 */
public class WordIndex {

	private static final int[] ALL_TYPES = { BaseWord.NOUN_TYPE, BaseWord.VERB_TYPE, BaseWord.ADJECTIVE_TYPE,
			BaseWord.ADVERB_TYPE };
	private String word = "";

	/**
	 * The antonyms, sorted.
	 */
	public List findReferences(String word) {
		this.word = word == null ? "" : word.trim();
		return WordFormatter.collectWords(this.word, ALL_TYPES, new String[] { BaseWord.BANG_SYMBOL });
	}

	/**
	 * Title for the list the last search found.
	 */
	public String getInfo() {
		return word.length() > 0 ? "Antonyms of '" + word + "'" : "Antonyms";
	}
}
