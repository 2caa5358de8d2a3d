// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A lexicon held in memory only; words added to it last until the program ends.
 */
public class MemTextLexicon implements Lexicon {

	private final Set<String> words = new LinkedHashSet<String>();

	public MemTextLexicon() {
	}

	/**
	 * Adds the word; an empty word, or one holding white space, is refused.
	 */
	public void addWord(String word) throws LexiconUpdateException {
		if (word == null || word.trim().length() == 0 || !word.trim().equals(word) || word.indexOf(' ') >= 0) {
			throw new LexiconUpdateException("Cannot add '" + word + "': not a single word");
		}
		words.add(word);
	}

	boolean contains(String word) {
		return words.contains(word);
	}

	Collection<String> getWords() {
		return words;
	}
}
