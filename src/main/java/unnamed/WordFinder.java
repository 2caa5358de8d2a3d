package unnamed;

import java.util.List;

/**
 * Finds the synonyms of a word in the thesaurus: the other words of its senses, in every part of
 * speech, and the words similar to it as an adjective.
 */
public class WordFinder {

	private static final int[] ALL_TYPES = { BaseWord.NOUN_TYPE, BaseWord.VERB_TYPE, BaseWord.ADJECTIVE_TYPE,
			BaseWord.ADVERB_TYPE };
	private String word = "";

	/**
	 * The synonyms, sorted; proper nouns and the word itself are left out.
	 */
	public List findMatches(String word) {
		this.word = word == null ? "" : word.trim();
		return WordFormatter.collectWords(this.word, ALL_TYPES, new String[] { BaseWord.AMPERSAND_SYMBOL });
	}

	/**
	 * Title for the list the last search found.
	 */
	public String getInfo() {
		return word.length() > 0 ? "Synonyms of '" + word + "'" : "Synonyms";
	}
}
