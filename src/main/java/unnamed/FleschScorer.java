/*
 * Computes a Flesch Reading Ease score from the syllable, word and sentence counts supplied by the
 * SyllableCounter superclass, with coefficients chosen by country. It also describes a score by
 * comparing it with a table of sample texts. score throws for any country that accepts rejects. It
 * truncates the result to two decimals and clamps it to the range 0 to 100.
 */
package unnamed;

/**
 * Provides a Flesch Reading Ease score from sentence, word and syllable counts.
 * Reference: Flesch, R. 1948. A new readability yardstick. Journal of Applied
 * Psychology 32: 221-233.
 *
 */
public class FleschScorer extends SyllableCounter implements ScoreCalculator {

	public FleschScorer() {
		super();

	}

	/**
	 * {@inheritDoc}
	 *
	 * @see unnamed.ScoreCalculator#score(java.lang.String, unnamed.Country)
	 */
	public double score(final String content, final Country country) {

		if (!accepts(country)) {
			throw new IllegalStateException("Unsupported language for Flesch Reading Ease");
		}

		double syllableCount = getSyllableCount(content);
		double wordCount = getWordCount(content);
		double sentenceCount = getSentenceCount(content);
		double score = 0.0d; // default score to 0 instead of throwing "divide by 0" exception

		if (wordCount > 0 && sentenceCount > 0) {
			switch (country) {
			case USA:
			case UK:
			case Scotland:
			case Wales:
			case England:
			case Canada:
				// Example: 100 words, 5 sentences and 150 syllables give 206.835 - 1.015*20 -
				// 84.6*1.5 = 206.835 - 20.3 - 126.9 = 59.635, which the truncation below turns
				// into 59.63.
				score = 206.835 - 1.015 * (wordCount / sentenceCount) - 84.6 * (syllableCount / wordCount);
				break;
			case Spain:
				score = 206.84 - 1.02 * (wordCount / sentenceCount) - 60.0 * (syllableCount / wordCount);
				break;
			case Holland:
				score = 206.84 - 0.93 * (wordCount / sentenceCount) - 77.0 * (syllableCount / wordCount);
				break;
			case France:
				score = 207.0 - 1.015 * (wordCount / sentenceCount) - 73.6 * (syllableCount / wordCount);
				break;
			}
		}

		// truncate score to two places
		score = (long) (score * 100) / 100d;
		// set lower bound to 0
		if (score < 0) {
			score = 0;
		}
		// Scores above 100 can arise from one-word sentences of one-syllable words (206.835 -
		// 1.015 - 84.6 = 121.22) and are capped here.
		if (score > 100) {
			score = 100;
		}
		return score;
	}

	/**
	 * Format the score.
	 *
	 * @return a formatted representation of the score
	 * @param score
	 */
	public String format(final double score) {

		String s = "The Flesch score of " + score + " (lower score=harder to read) shows that this text ";

		// The three phrasings are passed, with a copy of the sample table and the score, to the
		// inherited formatComparison, which builds the rest of the sentence.
		s += formatComparison(getSamples(), score, "is as readable as", "is slightly less readable than",
				"is slightly more readable than");

		return s;
	}

	/**
	 * Sample texts with their reference scores, ordered from highest to lowest; the last entry
	 * lies below 0, a value score itself never returns.
	 */
	private static final GradeLevel[] samples = {

			new GradeLevel("Green Eggs and Ham by Dr. Seuss", 100),
			new GradeLevel("a typical comic", 90),
			new GradeLevel("Alice in Wonderland", 82),
			new GradeLevel("movie screen text", 75),
			new GradeLevel("Moby Dick", 67),
			new GradeLevel("the Reader's Digest", 65),
			new GradeLevel("Sports Illustrated magazine", 63),
			new GradeLevel("the New York Daily News", 60),
			new GradeLevel("the Atlantic Monthly", 57),
			new GradeLevel("Time Magazine", 52),
			new GradeLevel("NewsWeek Magazine", 50),
			new GradeLevel("The Wall Street Journal", 43),
			new GradeLevel("the New York Times", 39),
			new GradeLevel("the New York Review of Books", 35),
			new GradeLevel("the Harvard Law Review", 32),
			new GradeLevel("a typical car insurance policy", 10),
			new GradeLevel("the most obscure Internal Revenue Code", -6)

	};

	private GradeLevel[] getSamples() {
		// A clone is returned so callers cannot reorder or replace entries in the shared static
		// array.
		return samples.clone();
	}





	/**
	 * Exactly the nine countries that have coefficient cases in score are accepted; for any other
	 * country score throws.
	 */
	public boolean accepts(Country country) {
		final boolean accepted;
		switch (country) {
		case USA:
		case UK:
		case Scotland:
		case Wales:
		case England:
		case Canada:
		case Spain:
		case Holland:
		case France:
			accepted = true;
			break;
		default:
			accepted = false;
			break;

		}
		return accepted;
	}
}
