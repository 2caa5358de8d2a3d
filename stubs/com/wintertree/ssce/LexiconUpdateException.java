// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

/**
 * Thrown when a word cannot be added to a lexicon.
 */
public class LexiconUpdateException extends Exception {

	public LexiconUpdateException(String message) {
		super(message);
	}
}
