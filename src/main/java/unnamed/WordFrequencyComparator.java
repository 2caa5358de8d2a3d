/*
 * Orders WordFrequency entries alphabetically by text, ignoring case by lower-casing both texts.
 * compare casts both arguments, so any other type throws ClassCastException.
 */
package unnamed;

import frequency.WordFrequency;

import java.util.Comparator;

class WordFrequencyComparator implements Comparator {

	final WordListPanel owner;

	WordFrequencyComparator(WordListPanel owner) {
		super();
		this.owner = owner;
	}

	public int compareWords(WordFrequency one, WordFrequency two) {
		String oneText = one.getText();
		String twoText = two.getText();

		// Example: "apple" against "Banana" compares "apple" with "banana" and gives a negative
		// result, whereas a plain compareTo would put "Banana" first.
		oneText = oneText.toLowerCase();
		twoText = twoText.toLowerCase();

		return oneText.compareTo(twoText);
	}

	public int compare(Object o1, Object o2) {
		return compareWords((WordFrequency) o1, (WordFrequency) o2);
	}
}
