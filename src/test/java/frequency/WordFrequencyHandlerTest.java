/*
 * Checks getFrequencies: entries are ordered by count, each prints as "word (count)", and the
 * returned list can be changed.
 */
package frequency;

import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Word counting behind the word frequency lists.
 */
class WordFrequencyHandlerTest {

	@Test
	void countsWordsMostFrequentFirst() {
		// "cat," and "cat." both count as cat, while "cat's" stays separate, giving five entries:
		// the, cat, dog, and, cat's.
		List list = new WordFrequencyHandler().getFrequencies("the cat, the 'dog' and the cat's cat.");
		Assertions.assertEquals("the (3)", list.get(0).toString());
		Assertions.assertEquals("cat (2)", list.get(1).toString());
		Assertions.assertEquals("dog (1)", list.get(2).toString());
		Assertions.assertEquals(5, list.size());
	}

	@Test
	void listCanBeChangedByTheCaller() {
		List list = new WordFrequencyHandler().getFrequencies("a b");
		list.remove(0);
		Assertions.assertEquals(1, list.size());
	}
}
