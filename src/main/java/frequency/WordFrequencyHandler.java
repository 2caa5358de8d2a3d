package frequency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts how often each word occurs in a text. A word is a run of letters, digits and inner
 * apostrophes; case is kept, so "The" and "the" are counted apart.
 */
public class WordFrequencyHandler {

	/**
	 * @return a modifiable List of WordFrequency, most frequent first; words with the same count
	 *         keep the order they first appear in
	 */
	public List getFrequencies(String text) {
		Map counts = new LinkedHashMap();
		int i = 0;
		while (i < text.length()) {
			int start = i;
			while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '\'')) {
				i++;
			}
			String word = trimApostrophes(text.substring(start, i));
			if (word.length() > 0) {
				Integer count = (Integer) counts.get(word);
				counts.put(word, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
			}
			if (i == start) {
				i++;
			}
		}

		List entries = new ArrayList(counts.entrySet());
		Collections.sort(entries, new CountComparator());
		List frequencies = new ArrayList();
		for (int j = 0; j < entries.size(); j++) {
			Map.Entry entry = (Map.Entry) entries.get(j);
			frequencies.add(new WordFrequency((String) entry.getKey(), ((Integer) entry.getValue()).intValue()));
		}
		return frequencies;
	}

	/**
	 * Quotes around a word are not part of it: "'tis'" gives "tis".
	 */
	private String trimApostrophes(String word) {
		int start = 0;
		int end = word.length();
		while (start < end && word.charAt(start) == '\'') {
			start++;
		}
		while (end > start && word.charAt(end - 1) == '\'') {
			end--;
		}
		return word.substring(start, end);
	}

	/**
	 * Orders map entries by their Integer value, highest first.
	 */
	private static class CountComparator implements Comparator {
		public int compare(Object one, Object two) {
			return ((Integer) ((Map.Entry) two).getValue()).compareTo((Integer) ((Map.Entry) one).getValue());
		}
	}
}
