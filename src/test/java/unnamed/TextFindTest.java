/*
 * Checks TextFinder on plain strings and ReplacerBase on a JTextArea. Positions are zero-based
 * offsets, and -1 means no match.
 */
package unnamed;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Rules of finding and replacing text in one editor: whole words, match case, searching backwards
 * and counting the replacements of Replace All.
 */
class TextFindTest {

	private static TextFinder finder(String text, String target, boolean matchCase, boolean wholeWords) {
		TextFinder finder = new TextFinder(text);
		finder.setMatchCase(matchCase);
		finder.setWholeWords(wholeWords);
		finder.setTarget(target);
		return finder;
	}

	@Test
	void wholeWordSkipsHitsInsideLongerWords() {
		// In concat cat the first cat starts at 3 inside concat. Whole words skip it and find 7.
		// In concat cats neither hit stands alone, so the result is -1.
		Assertions.assertEquals(3, finder("concat cat", "cat", false, false).findNext());
		Assertions.assertEquals(7, finder("concat cat", "cat", false, true).findNext());
		Assertions.assertEquals(-1, finder("concat cats", "cat", false, true).findNext());
	}

	@Test
	void matchCaseSkipsHitsInOtherCase() {
		// Without match case, the lower-case cat at 0 matches the target Cat; with it, the first
		// match is at 4.
		Assertions.assertEquals(0, finder("cat Cat", "Cat", false, false).findNext());
		Assertions.assertEquals(4, finder("cat Cat", "Cat", true, false).findNext());
	}

	@Test
	void findPreviousStepsBackwards() {
		TextFinder finder = finder("abc abc abc", "abc", false, false);
		// Starting at the end, offset 11, each call returns the previous hit and moves before it:
		// 8, then 4, then 0.
		finder.setLocation(11);
		Assertions.assertEquals(8, finder.findPrevious());
		Assertions.assertEquals(4, finder.findPrevious());
		Assertions.assertEquals(0, finder.findPrevious());
	}

	@Test
	void replaceAllCountsAndReplacesEveryHit() {
		JTextArea area = new JTextArea("A cat, a Cat and a concat.");
		ReplacerBase replacer = new ReplacerBase();
		replacer.setTarget("cat");
		replacer.setReplacement("dog");
		replacer.setWholeWords(true);
		// Whole words replace the two standalone cats whatever their case, since match case is
		// off, and skip the one inside concat; the count returned is 2.
		Assertions.assertEquals(2, replacer.replaceAll(area));
		Assertions.assertEquals("A dog, a dog and a concat.", area.getText());
	}

	@Test
	void replaceAllWithMatchCaseLeavesOtherCase() {
		JTextArea area = new JTextArea("cat Cat cat");
		ReplacerBase replacer = new ReplacerBase();
		replacer.setTarget("cat");
		replacer.setReplacement("dog");
		replacer.setMatchCase(true);
		// With match case on, only the two lower-case cats are replaced.
		Assertions.assertEquals(2, replacer.replaceAll(area));
		Assertions.assertEquals("dog Cat dog", area.getText());
	}
}
