/*
 * Maps the start and end offsets that findWords returns back to substrings, so each test compares
 * the words found with a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * How the background spell checker splits text into the words it checks.
 */
class SpellCheckControllerTest {

	private static List<String> words(String text) {
		List<String> result = new ArrayList<String>();
		for (int[] word : SpellCheckController.findWords(text)) {
			result.add(text.substring(word[0], word[1]));
		}
		return result;
	}

	@Test
	void wordsKeepInnerApostrophesAndHyphensOnly() {
		// Outer quotes, the trailing apostrophe of dogs' and the leading one of 'tis are dropped,
		// as are the hyphens at the ends of -well-known-.
		Assertions.assertEquals(List.of("Don't", "stop", "the", "well-known", "dogs", "tis"),
				words("\"Don't stop,\" the -well-known- dogs' 'tis"));
	}

	@Test
	void tokensWithoutLettersAreNotWords() {
		// 1999 and 42 hold no letters and are skipped, while 3rd is kept.
		Assertions.assertEquals(List.of("3rd", "in"), words("1999 3rd -- 42 in"));
		Assertions.assertEquals(List.of(), words(" ... "));
	}
}
