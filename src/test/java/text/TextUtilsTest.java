/*
 * Checks TextUtils and SmartQuotes on small strings whose expected results spell out the rules:
 * what counts as a word or a sentence, how the next word is found from a position, sentence case,
 * number grouping, wrapping by characters and by pixels, regex escaping and the direction of curly
 * quotes.
 */
package text;

import java.awt.Font;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Rules of the text helpers that word counts, readability, spell checking and exports rest on.
 */
class TextUtilsTest {

	@Test
	void wordCountIgnoresRunsOfSpaceAndLonePunctuation() {
		// The words are The, cat, sat, on, it.; the lone "-" and the runs of spaces, newline and
		// tab add nothing, giving 5.
		Assertions.assertEquals(5, TextUtils.getWordCount("  The cat -  sat\n\ton it. "));
		Assertions.assertEquals(0, TextUtils.getWordCount(" \n "));
	}

	@Test
	void sentenceCountEndsOnTerminatorRunsAndTrailingText() {
		// "!", "?!" and "..." each end one sentence, and the trailing "and so" with no terminator
		// counts as a fourth.
		Assertions.assertEquals(4, TextUtils.getSentenceCount("Hello there! Who are you?! I wonder... and so"));
		Assertions.assertEquals(1, TextUtils.getSentenceCount("No full stop"));
		// Only terminators and spaces, with no words, give 0.
		Assertions.assertEquals(0, TextUtils.getSentenceCount("... ?"));
	}

	@Test
	void nextWordSkipsSeparatorsFromPosition() {
		String text = "Hi, \"don't\" go";
		// From index 3, the space after the comma, the space and the quote are skipped; the word
		// starts at 5 and keeps its apostrophe.
		Assertions.assertEquals("don't", TextUtils.getNextWord(text, 3));
		Assertions.assertEquals(5, TextUtils.getNextWordStart(text, 3));
		// Index 3 of "end. " is the full stop and no word follows it, so the result is empty.
		Assertions.assertEquals("", TextUtils.getNextWord("end. ", 3));
	}

	@Test
	void sentenceCaseRaisesFirstLetterOnly() {
		Assertions.assertEquals("Gods of war", TextUtils.getSentenceCase("GODS OF WAR"));
		Assertions.assertEquals("\"Hi there", TextUtils.getSentenceCase("\"hi there"));
	}

	@Test
	void numbersAreGroupedInTheDefaultLocale() {
		Locale old = Locale.getDefault();
		try {
			// The UK locale fixes the grouping separator to a comma; finally restores the old
			// default so later tests are not affected.
			Locale.setDefault(Locale.UK);
			Assertions.assertEquals("12,345", TextUtils.formatNumberString(12345));
			Assertions.assertEquals("1,234,567,890,123", TextUtils.formatNumberString(1234567890123L));
		} finally {
			Locale.setDefault(old);
		}
	}

	@Test
	void wrapsAtWidthAndKeepsNewlines() {
		// At width 8, "one two" (7 characters) fits but adding " three" would not; the empty line
		// between the two newlines is kept as "".
		List lines = TextUtils.getFormattedText("one two three\n\nfour", 8);
		Assertions.assertEquals(Arrays.asList("one two", "three", "", "four"), lines);
	}

	@Test
	void pixelWrapGivesExactlyTheLineCount() {
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
		// Asked for 3 lines, short text is padded with empty strings to exactly 3.
		Assertions.assertEquals(Arrays.asList("short", "", ""), TextUtils.getFormattedText("short", 3, 190, font));
		String longText = "word word word word word word word word word word word word word word word word";
		List two = TextUtils.getFormattedText(longText, 2, 100, font);
		Assertions.assertEquals(2, two.size());
		// Two lines of 100 pixels cannot hold the whole text, so the first line is shorter than
		// the text.
		Assertions.assertEquals(true, ((String) two.get(0)).length() < longText.length());
	}

	@Test
	void regexpEscapingMatchesLiterally() {
		Assertions.assertEquals(true, "cost $5.00 (a)".matches(".*" + TextUtils.makeTextOkForRegexp("$5.00 (a)") + ".*"));
		// The escaped dot matches only a literal dot, so "5x00" does not match.
		Assertions.assertEquals(false, "cost $5x00".matches(".*" + TextUtils.makeTextOkForRegexp("$5.00") + ".*"));
	}

	@Test
	void smartQuotesOpenAfterSpaceAndCloseAfterLetters() {
		// The opening quote at the start and the one after a space open; the apostrophe and the
		// quotes after letters close.
		Assertions.assertEquals("\u201CIt\u2019s \u2018mine\u2019\u201D", new SmartQuotes().convert("\"It's 'mine'\""));
	}
}
