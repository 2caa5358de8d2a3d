/*
 * Checks the syllable, word and sentence counts of SyllableCounter and the two scores built on
 * them, FleschScorer and FleschKincaidCalculator, along with the phrases each score's format
 * gives. The 12 words, 2 sentences and 22 syllables of TEXT are the inputs that the score tests
 * trace through their formulas.
 */
package unnamed;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Rules of the readability scores: syllable counting, the Flesch reading ease and the
 * Flesch-Kincaid grade, and the scale entries that describe a score.
 */
class ReadabilityTest {

	/**
	 * Two sentences used by the count tests and by both formula tests.
	 */
	private static final String TEXT = "Biology is a difficult subject for many students. Reading it takes time.";

	@Test
	void syllablesFollowTheVowelRules() {
		SyllableCounter counter = new SyllableCounter();
		Assertions.assertEquals(1, counter.getSyllableCount("cat"));
		Assertions.assertEquals(2, counter.getSyllableCount("table"));
		Assertions.assertEquals(1, counter.getSyllableCount("hoped"));
		Assertions.assertEquals(2, counter.getSyllableCount("wanted"));
		Assertions.assertEquals(3, counter.getSyllableCount("difficult"));
	}

	@Test
	void exceptionWordsKeepTheirOwnCount() {
		SyllableCounter counter = new SyllableCounter();
		Assertions.assertEquals(4, counter.getSyllableCount("biology"));
		Assertions.assertEquals(3, counter.getSyllableCount("Carrying"));
		// Counts add up over several words: 4 for biology plus 3 for carrying gives 7, and the
		// capital C does not change the count.
		Assertions.assertEquals(7, counter.getSyllableCount("biology carrying"));
	}

	@Test
	void textCountsFeedTheFormulas() {
		SyllableCounter counter = new SyllableCounter();
		Assertions.assertEquals(12, counter.getWordCount(TEXT));
		Assertions.assertEquals(2, counter.getSentenceCount(TEXT));
		Assertions.assertEquals(22, counter.getSyllableCount(TEXT));
	}

	@Test
	void fleschReadingEase() {
		// 206.835 - 1.015 * 12/2 - 84.6 * 22/12 = 45.645, cut to two places
		Assertions.assertEquals(45.64, new FleschScorer().score(TEXT, Country.USA), 1e-9);
	}

	@Test
	void fleschReadingEaseStaysBetweenZeroAndHundred() {
		// Six short words in one sentence give 206.835 - 1.015 * 6 - 84.6 * 1 = 116.145 if each
		// word counts one syllable, which is above the top of the scale, so 100 comes back.
		Assertions.assertEquals(100.0, new FleschScorer().score("The cat sat on the mat.", Country.USA), 1e-9);
	}

	@Test
	void fleschKincaidGrade() {
		// 11.8 * 22/12 + 0.39 * 12/2 - 15.59 = 8.38, cut to one place
		Assertions.assertEquals(8.3, new FleschKincaidCalculator().score(TEXT, Country.USA), 1e-9);
	}

	@Test
	void gradeLevelNamesTheNearestGrade() {
		FleschKincaidCalculator calculator = new FleschKincaidCalculator();
		// Scores a text first, so format is only asked after the calculator has scored one.
		calculator.score(TEXT, Country.USA);
		Assertions.assertTrue(calculator.format(7.0).endsWith("readable by Seventh Grade (age  12-13)"));
		// A grade of 13.5 lies above Twelth Grade, and the phrase calls the text slightly too easy
		// for it.
		Assertions.assertTrue(calculator.format(13.5).endsWith("slightly too easy for Twelth Grade  (age 17-18)"));
	}

	@Test
	void fleschScoreIsComparedWithKnownTexts() {
		// 67 is matched with Moby Dick and 95 with a typical comic; only the end of each string is
		// checked.
		Assertions.assertTrue(new FleschScorer().format(67).endsWith("is as readable as Moby Dick"));
		Assertions.assertTrue(new FleschScorer().format(95).endsWith("is slightly more readable than a typical comic"));
	}
}
