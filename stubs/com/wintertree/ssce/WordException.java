// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

/**
 * Thrown when a word cannot be put into a lexicon file.
 */
public class WordException extends Exception {

	public WordException(String message) {
		super(message);
	}
}
