package analysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import logging.Logger;

/**
 * Tells the word class of a lower-case word: adjectives and adverbs come from the thesaurus
 * index files adj.idx and adv.idx (one word first on each line) in the data directory; the most
 * common English words are built in.
 */
public class WordTypeHandler {

	/** The hundred most used English words, with the common forms of be, have, do and say. */
	private static final Set COMMON_WORDS = new HashSet(Arrays.asList(new String[] {
		"the", "be", "to", "of", "and", "a", "in", "that", "have", "i", "it", "for", "not", "on",
		"with", "he", "as", "you", "do", "at", "this", "but", "his", "by", "from", "they", "we",
		"say", "her", "she", "or", "an", "will", "my", "one", "all", "would", "there", "their",
		"what", "so", "up", "out", "if", "about", "who", "get", "which", "go", "me", "when",
		"make", "can", "like", "time", "no", "just", "him", "know", "take", "people", "into",
		"year", "your", "good", "some", "could", "them", "see", "other", "than", "then", "now",
		"look", "only", "come", "its", "over", "think", "also", "back", "after", "use", "two",
		"how", "our", "work", "first", "well", "way", "even", "new", "want", "because", "any",
		"these", "give", "day", "most", "us",
		"is", "are", "was", "were", "been", "being", "am", "has", "had", "does", "did", "said"}));

	private final Set adjectives;
	private final Set adverbs;

	public WordTypeHandler(String dataDirectory) {
		adjectives = readWords(dataDirectory + "adj.idx");
		adverbs = readWords(dataDirectory + "adv.idx");
	}

	public boolean isAdjective(String word) {
		return adjectives.contains(word);
	}

	public boolean isAdverb(String word) {
		return adverbs.contains(word);
	}

	public boolean isCommon(String word) {
		return COMMON_WORDS.contains(word);
	}

	/**
	 * The first word of each line; lines starting with white space (a licence header) are
	 * skipped. A missing or unreadable file gives no words and a log line.
	 */
	private Set readWords(String fileName) {
		Set words = new HashSet();
		if (!new File(fileName).isFile()) {
			Logger.logMessage("Word list not found: " + fileName);
			return words;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(fileName));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0 && !Character.isWhitespace(line.charAt(0))) {
					words.add(new StringTokenizer(line).nextToken());
				}
			}
		} catch (IOException e) {
			Logger.logMessage("Cannot read word list " + fileName + ": " + e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Logger.logMessage("Cannot close word list " + fileName + ": " + e);
				}
			}
		}
		return words;
	}
}
