/*
 * Reads the thesaurus files under thesaurus/, relative to the working directory, for each part of
 * speech. Index lines are found by lemma and exception lines by inflected form. Synset lines are
 * read at byte offsets taken from index lines. Antonym and other pointers are then followed from
 * one synset to another.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Look-ups by part of speech on the shipped thesaurus extract, through the project's own readers
 * and synset parser.
 */
class ThesaurusDataTest {

	/**
	 * The index into this array is the part-of-speech code used throughout: 0 noun, 1 verb, 2 adj,
	 * 3 adv. It picks the file stem, and the extension picks .idx, .dat or .exc.
	 */
	private static final String[] NAMES = { "noun", "verb", "adj", "adv" };

	private static File file(int type, String extension) {
		return new File("thesaurus/" + NAMES[type] + extension);
	}

	/** The synset offsets at the end of an index line. */
	private static List<Long> offsets(String indexLine) {
		// Tokens are split on runs of spaces. The third token is the sense count, and that many
		// tokens at the end are the offsets; tokens "w n 2 x 11 22" give 11 and 22.
		String[] t = indexLine.trim().split(" +");
		int senses = Integer.parseInt(t[2]);
		List<Long> result = new ArrayList<Long>();
		for (int i = t.length - senses; i < t.length; i++) {
			result.add(Long.parseLong(t[i]));
		}
		return result;
	}

	private static SynsetParser sense(int type, long offset) {
		// The offset is a position in that part of speech's .dat file; the line found there is
		// handed to SynsetParser.
		return new SynsetParser(WordFormatter.readLineAt(file(type, ".dat"), offset));
	}

	@Test
	void wordsAreFoundUnderTheirPartsOfSpeechOnly() {
		Assertions.assertTrue(WordFormatter.searchLine(file(0, ".idx"), "dog").startsWith("dog n "));
		// searchLine gives an empty string, not null, when the word is absent from the file.
		Assertions.assertEquals("", WordFormatter.searchLine(file(2, ".idx"), "dog"));
		Assertions.assertTrue(WordFormatter.searchLine(file(1, ".idx"), "run").startsWith("run v "));
		Assertions.assertTrue(WordFormatter.searchLine(file(2, ".idx"), "good").startsWith("good a "));
		Assertions.assertTrue(WordFormatter.searchLine(file(3, ".idx"), "quickly").startsWith("quickly r "));
		Assertions.assertEquals("ran run", WordFormatter.searchLine(file(1, ".exc"), "ran"));
	}

	@Test
	void everyExceptionIsFound() throws Exception {
		for (int type = 0; type < NAMES.length; type++) {
			for (String line : Files.readAllLines(file(type, ".exc").toPath(), StandardCharsets.ISO_8859_1)) {
				// The key is the text up to the first space, and the whole line must come back for
				// it.
				Assertions.assertEquals(line, WordFormatter.searchLine(file(type, ".exc"), line.substring(0, line.indexOf(' '))));
			}
		}
	}

	@Test
	void senseListsItsWordsAndAntonymsPointAtTheirSynsets() {
		String good = WordFormatter.searchLine(file(2, ".idx"), "good");
		SynsetParser first = sense(2, offsets(good).get(0));
		Assertions.assertTrue(first.getWordList().contains("good"));
		List antonyms = first.getPointersOfType("!");
		Assertions.assertFalse(antonyms.isEmpty());
		SynsetParser opposite = sense(2, ((FileLink) antonyms.get(0)).getOffset());
		Assertions.assertTrue(opposite.getWordList().contains("bad"));
	}

	@Test
	void everyIndexEntryIsFoundAndEveryOffsetStartsItsLine() throws Exception {
		for (int type = 0; type < NAMES.length; type++) {
			for (String line : Files.readAllLines(file(type, ".idx").toPath(), StandardCharsets.ISO_8859_1)) {
				String lemma = line.substring(0, line.indexOf(' '));
				// Lemmas are stored with underscores, and looking one up by its spaced form must
				// still return the same line.
				Assertions.assertEquals(line, WordFormatter.searchLine(file(type, ".idx"), lemma.replace('_', ' ')));
				for (long offset : offsets(line)) {
					SynsetParser synset = sense(type, offset);
					// A synset line begins with its own offset as eight zero-padded digits and a
					// space, so this ties the index offset to the right line.
					Assertions.assertTrue(synset.getText().startsWith(String.format("%08d ", offset)), lemma);
					// Antonym, hypernym and similar-to pointers stay within the part of speech.
					for (String symbol : Arrays.asList("!", "@", "&")) {
						for (Object link : synset.getPointersOfType(symbol)) {
							long target = ((FileLink) link).getOffset();
							Assertions.assertTrue(sense(type, target).getText().startsWith(String.format("%08d ", target)), lemma);
						}
					}
				}
			}
		}
	}
}
