/*
 * Suggests words from a set that are close to a given word, and scores how far apart two words
 * are. filterByKeyword gathers candidates by single-letter substitutions, swaps of adjacent
 * letters, insertions and deletions, plus words with the same phonetic code, then ranks them all
 * with indexOfName, a weighted edit distance. The generators match exact strings in the set and
 * try lowercase letters only, while indexOfName ignores case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class WordSearch implements NameMatcher {

    /**
     * Score above which suggestions after the first minResults are dropped.
     */
    private static int scoreLimit = 150;

    private static final int minResults = 4;

    private static final int maxResults = 12;

    /**
     * Cost of inserting or deleting one letter; a substitution costs 100 and a swap of adjacent
     * letters 90, so a swap scores below any other single edit.
     */
    private static final int OFFSET = 95;

    private static final char[] CHAR_SET =
	    { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l',
		    'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
		    'x', 'y', 'z' };

    @Override
    public int indexOfName(final String name1, final String name2) {
	if ((name1 == null) || (name2 == null)) {
	    throw new IllegalArgumentException(
		    "Cannot get similarity when word is null");
	}
	// Rows and columns are one longer than the words, so index 0 stands for the empty prefix.
	final int len1 = name1.length() + 1;
	final int len2 = name2.length() + 1;
	// the array of distances
	final int[][] cost = new int[len1][len2];

	cost[0][0] = 0;
	// initial cost of skipping prefix in String 2
	for (int i = 1; i != len2; i++) {
	    cost[0][i] = cost[0][i - 1] + OFFSET;
	}

	// The leading space lines character i up with row or column i, and makes charAt(i - 1) valid
	// when i is 1.
	final String word1 = " " + name1.toLowerCase();
	final String word2 = " " + name2.toLowerCase();

	// iterate over name1
	for (int i = 1; i != len1; i++) {
	    char ch1 = word1.charAt(i);
	    char ch1m = word1.charAt(i - 1);
	    // cost of skipping prefix in String 1
	    cost[i][0] = cost[i - 1][0] + OFFSET;
	    // iterate over String 2
	    for (int j = 1; j != len2; j++) {
		final char ch2 = word2.charAt(j);
		final char ch2m = word2.charAt(j - 1);

		// matching current letters in both strings
		final boolean isMatch = ch1 == ch2;

		if (isMatch) {
		    cost[i][j] = cost[i - 1][j - 1];
		} else {
		    // substitution
		    cost[i][j] = 100 + cost[i - 1][j - 1];

		    // A swap needs a previous letter in both words. For cat against act, row 2 column 2
		    // takes 90 from the swap, and the matching t carries it over, so the result is 90.
		    if ((i != 1) && (j != 1)) {
			if ((ch1 == ch2m) && (ch1m == ch2)) {
			    // transposition
			    final int transCost = 90 + cost[i - 2][j - 2];
			    if (transCost < cost[i][j]) {
				cost[i][j] = transCost;
			    }

			}
		    }
		    final int deletionCost = (OFFSET + cost[i - 1][j]);
		    if (deletionCost < cost[i][j]) {
			cost[i][j] = deletionCost;
		    }

		    final int insertionCost = (OFFSET + cost[i][j - 1]);
		    if (insertionCost < cost[i][j]) {
			cost[i][j] = insertionCost;
		    }

		}

	    }
	}

	// The bottom-right cell is the full distance; an empty word against abc costs 3 times 95, that
	// is 285.
	return cost[len1 - 1][len2 - 1];
    }

    @Override
    public List filterByKeyword(final HashSet set, final String word) {

	// Both null checks throw IllegalArgumentException rather than returning an empty list.
	if (set == null) {
	    throw new IllegalArgumentException(
		    "Cannot find alternatives. Set of words is null");
	}

	if (word == null) {
	    throw new IllegalArgumentException(
		    "Cannot find alternatives. Words is null");
	}

	final List alternatives = new ArrayList();
	alternatives.addAll(findSubstitutions(set, word));
	alternatives.addAll(findTranspositions(set, word));
	alternatives.addAll(findInsertions(set, word));
	alternatives.addAll(findDeletions(set, word));
	// A word found by several generators appears more than once here; rankAlternatives removes the
	// repeats.
	alternatives.addAll(findSameKeyWords(set, word));

	return rankAlternatives(alternatives, word);
    }

    /**
     * Compares PhoneticEncoder codes of the word and of each set member, leaving out the word
     * itself.
     */
    public List findSameKeyWords(final HashSet set, final String word) {

	final List results = new ArrayList();
	final PhoneticEncoder p = new PhoneticEncoder();

	final List alternatives = new ArrayList(set);
	final String nameKey1 = p.encode(word);

	for (int i = 0; i < alternatives.size(); i++) {
	    final String alt = (String) alternatives.get(i);
	    final String nameKey2 = p.encode(alt);
	    if ((!word.equals(alt)) && nameKey1.equals(nameKey2)) {
		results.add(alt);
	    }
	}
	return results;
    }

    public List findDeletions(final HashSet set, final String word) {
	final List results = new ArrayList();

	// Each candidate drops one character; ball yields bal twice, and both are added if bal is in
	// the set.
	for (int i = 0; i < word.length(); i++) {
	    final String newWord =
		    word.substring(0, i) + word.substring(i + 1);
	    if ((!word.equals(newWord)) && set.contains(newWord)) {
		results.add(newWord);
	    }
	}
	return results;
    }

    /**
     * Tries each of the 26 lowercase letters at positions 0 to length. An empty word yields
     * single letters.
     */
    public List findInsertions(final HashSet set, final String word) {
	final List results = new ArrayList();

	for (int i = 0; i <= word.length(); i++) {
	    for (int j = 0; j < CHAR_SET.length; j++) {
		// For ct, inserting a at position 1 gives cat.
		final String newWord =
			word.substring(0, i) + CHAR_SET[j] + word.substring(i);
		if ((!word.equals(newWord)) && set.contains(newWord)) {
		    results.add(newWord);
		}
	    }
	}
	return results;
    }

    public List findTranspositions(final HashSet set, final String word) {
	final List results = new ArrayList();
	final char[] charArray = word.toCharArray();
	char wordi;
	char wordi1;

	// Swaps each adjacent pair in place and swaps it back afterwards, so every candidate differs
	// from the word at one pair only; a word shorter than two letters yields nothing.
	for (int i = 0; i < (word.length() - 1); i++) {
	    wordi = charArray[i];
	    wordi1 = charArray[i + 1];
	    charArray[i] = wordi1;
	    charArray[i + 1] = wordi;

	    final String next = new String(charArray);
	    if ((!word.equals(next)) && set.contains(next)) {
		results.add(next);
	    }
	    charArray[i] = wordi;
	    charArray[i + 1] = wordi1;
	}
	return results;
    }

    public List findSubstitutions(final HashSet set, final String word) {
	final List results = new ArrayList();
	final char[] wordCharArray = word.toCharArray();

	for (int i = 0; i < word.length(); i++) {
	    final char originalChar = wordCharArray[i];
	    for (int j = 0; j < CHAR_SET.length; j++) {
		// Every letter is tried at each position, the original one included, which the equals
		// check discards; the original is put back before moving to the next position.
		wordCharArray[i] = CHAR_SET[j];
		final String newWord = new String(wordCharArray);
		if ((!word.equals(newWord)) && set.contains(newWord)) {
		    results.add(newWord);
		}
	    }

	    wordCharArray[i] = originalChar;

	}
	return results;
    }

    private List rankAlternatives(final List list, final String word) {
	List alts = new ArrayList();
	for (int i = 0; i < list.size(); i++) {
	    String next = (String) list.get(i);

	    alts.add(new Suggestion(next, indexOfName(word, next)));
	}
	// Sorted with Suggestion's own comparator, built here with no arguments.
	Collections.sort(alts, new Suggestion());

	// take the top 12 entries
	if (alts.size() > maxResults) {
	    alts = alts.subList(0, maxResults);
	}
	// The first minResults suggestions are always kept; from index 4 on, the list ends before the
	// first score above scoreLimit. With scores 0, 90, 95, 100, 120, 190 and 200, five words
	// remain.
	for (int i = minResults; i < alts.size(); i++) {
	    if (((Suggestion) alts.get(i)).getScore() > scoreLimit) {
		alts = alts.subList(0, i);
		break;
	    }
	}
	final List results = new ArrayList();

	for (int i = 0; i < alts.size(); i++) {
	    final String txt = ((Suggestion) alts.get(i)).getWord();
	    // A repeated word keeps only its first position.
	    if (!results.contains(txt)) {
		results.add(txt);
	    }
	}

	return results;
    }
}
