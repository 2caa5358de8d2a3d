// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * A spelling session built from properties. "MainLexicon1".."MainLexiconN" and
 * "UserLexicon1".."UserLexiconN" have the value "path,file[,t|c]" and name text word lists; the
 * first missing number ends each series. Lexicon 0 is an in-memory temporary lexicon for words to
 * ignore. A word is misspelled when no lexicon has it.
 */
public class PropSpellingSession {

	private static final int MISSPELLED = 0x10;
	private static final int IGNORE_ALL_CAPS = 2;
	private static final int IGNORE_MIXED_CASE = 8;
	private static final int IGNORE_MIXED_DIGITS = 16;
	private static final int SPLIT_HYPHENATED = 4096;
	private static final int IGNORE_DOMAIN_NAMES = 65536;

	/** Option keys of spelling.properties read at start, with the option each sets. */
	private static final String[] OPTION_KEYS = { "IGNORE_ALL_CAPS_WORD_OPT", "IGNORE_MIXED_CASE_OPT",
			"IGNORE_MIXED_DIGITS_OPT", "REPORT_MIXED_CASE_OPT", "REPORT_MIXED_DIGITS_OPT",
			"SPLIT_HYPHENATED_WORDS_OPT", "IGNORE_DOMAIN_NAMES_OPT" };
	private static final int[] OPTION_IDS = { IGNORE_ALL_CAPS, IGNORE_MIXED_CASE, IGNORE_MIXED_DIGITS, 128, 256,
			SPLIT_HYPHENATED, IGNORE_DOMAIN_NAMES };

	private final MemTextLexicon tempLexicon = new MemTextLexicon();
	private final List<MemTextLexicon> lexicons = new ArrayList<MemTextLexicon>();
	private final List<FileTextLexicon> userLexicons = new ArrayList<FileTextLexicon>();
	private final WordComparator comparator = new WordComparator();
	private int options = 0;
	private int minSuggestDepth = 50;

	public PropSpellingSession(Properties properties) throws IOException {
		lexicons.add(tempLexicon);
		for (int i = 1; properties.getProperty("MainLexicon" + i) != null; i++) {
			lexicons.add(openLexicon(properties.getProperty("MainLexicon" + i)));
		}
		for (int i = 1; properties.getProperty("UserLexicon" + i) != null; i++) {
			FileTextLexicon lexicon = openLexicon(properties.getProperty("UserLexicon" + i));
			lexicons.add(lexicon);
			userLexicons.add(lexicon);
		}
		for (int i = 0; i < OPTION_KEYS.length; i++) {
			setOption(OPTION_IDS[i], Boolean.parseBoolean(properties.getProperty(OPTION_KEYS[i], "false").trim()));
		}
		try {
			minSuggestDepth = Integer.parseInt(properties.getProperty("MinSuggestDepth", "50").trim());
		} catch (NumberFormatException e) {
			minSuggestDepth = 50;
		}
	}

	private FileTextLexicon openLexicon(String value) throws IOException {
		String[] parts = value.split(",");
		if (parts.length > 2 && parts[2].trim().equalsIgnoreCase("c")) {
			throw new IOException("Compressed lexicon '" + parts[0].trim() + "' cannot be read; use a text word list");
		}
		return new FileTextLexicon(parts[0].trim());
	}

	public Lexicon[] getLexicons() {
		return lexicons.toArray(new Lexicon[lexicons.size()]);
	}

	public FileTextLexicon[] getUserLexicons() {
		return userLexicons.toArray(new FileTextLexicon[userLexicons.size()]);
	}

	public MemTextLexicon getTempLexicon() {
		return tempLexicon;
	}

	public boolean getOption(int option) {
		return (options & option) != 0;
	}

	public void setOption(int option, boolean value) {
		if (value) {
			options |= option;
		} else {
			options &= ~option;
		}
	}

	public int getMinSuggestDepth() {
		return minSuggestDepth;
	}

	public WordComparator getComparator() {
		return comparator;
	}

	/**
	 * Returns 0 when the word is known or skipped by an option, else 0x10 (misspelled). A word
	 * that is capitalised or all capitals is also known when its lower-case form is, and one in
	 * capitals when its capitalised form is; a trailing
	 * "'s" is tried off. otherWord is left as it is.
	 */
	public int check(String word, StringBuffer otherWord) {
		if (word == null || word.length() == 0) {
			return 0;
		}
		if (getOption(IGNORE_ALL_CAPS) && word.equals(word.toUpperCase()) && !word.equals(word.toLowerCase())) {
			return 0;
		}
		if (getOption(IGNORE_MIXED_DIGITS) && word.matches(".*\\d.*")) {
			return 0;
		}
		if (getOption(IGNORE_MIXED_CASE) && word.length() > 1 && !word.substring(1).equals(word.substring(1).toLowerCase())
				&& !word.equals(word.toUpperCase())) {
			return 0;
		}
		if (getOption(IGNORE_DOMAIN_NAMES) && word.matches("\\w+(\\.\\w+)+")) {
			return 0;
		}
		if (getOption(SPLIT_HYPHENATED) && word.indexOf('-') > 0) {
			for (String part : word.split("-")) {
				if (check(part, otherWord) != 0) {
					return MISSPELLED;
				}
			}
			return 0;
		}
		if (isKnown(word) || (word.endsWith("'s") && isKnown(word.substring(0, word.length() - 2)))) {
			return 0;
		}
		return MISSPELLED;
	}

	private boolean isKnown(String word) {
		String lower = word.toLowerCase();
		boolean allCaps = word.equals(word.toUpperCase()) && !word.equals(lower);
		boolean capped = allCaps || (Character.isUpperCase(word.charAt(0)) && word.substring(1).equals(lower.substring(1)));
		for (MemTextLexicon lexicon : lexicons) {
			if (lexicon.contains(word) || (capped && lexicon.contains(lower))
					|| (allCaps && lexicon.contains(capitalise(lower)))) {
				return true;
			}
		}
		return false;
	}

	private static String capitalise(String word) {
		return word.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
	}

	/**
	 * Puts into out the lexicon words nearest to the word by the comparator's distance. A deeper
	 * search allows more distant words: up to 1 + depth / 50 edits, and at most half the word's
	 * length. Among words as near, those with the same letters come first (a swap), then those
	 * sharing a longer start with the word. A capitalised word gets capitalised suggestions.
	 */
	public void suggest(String word, int depth, WordComparator cmp, SuggestionSet out) {
		if (word == null || word.length() == 0) {
			return;
		}
		int maxDistance = Math.min(1 + depth / 50, Math.max(1, word.length() / 2));
		boolean capped = Character.isUpperCase(word.charAt(0));
		for (int distance = 1; distance <= maxDistance; distance++) {
			for (MemTextLexicon lexicon : lexicons) {
				for (String candidate : lexicon.getWords()) {
					if (Math.abs(candidate.length() - word.length()) <= distance
							&& cmp.distance(word, candidate) == distance) {
						out.add(capped ? capitalise(candidate) : candidate, score(word, candidate, distance));
					}
				}
			}
		}
	}

	private static int score(String word, String candidate, int distance) {
		String a = word.toLowerCase();
		String b = candidate.toLowerCase();
		char[] x = a.toCharArray();
		char[] y = b.toCharArray();
		Arrays.sort(x);
		Arrays.sort(y);
		int prefix = 0;
		while (prefix < Math.min(a.length(), b.length()) && a.charAt(prefix) == b.charAt(prefix) && prefix < 49) {
			prefix++;
		}
		return distance * 100 + (Arrays.equals(x, y) ? 0 : 50) - prefix;
	}
}
