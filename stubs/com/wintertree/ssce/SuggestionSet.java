// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The best suggestions found, at most a fixed number, kept in order of score: a lower score is a
 * closer word. Words with the same score keep the order they were added in.
 */
public class SuggestionSet {

	private final int max;
	private final List<String> words = new ArrayList<String>();
	private final List<Integer> scores = new ArrayList<Integer>();

	public SuggestionSet(int max) {
		this.max = max;
	}

	void add(String word, int score) {
		if (words.contains(word)) {
			return;
		}
		int at = 0;
		while (at < scores.size() && scores.get(at) <= score) {
			at++;
		}
		if (at >= max) {
			return;
		}
		words.add(at, word);
		scores.add(at, score);
		if (words.size() > max) {
			words.remove(max);
			scores.remove(max);
		}
	}

	/**
	 * The suggested words, best first.
	 */
	public Enumeration words() {
		return Collections.enumeration(new ArrayList<String>(words));
	}
}
