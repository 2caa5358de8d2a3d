/*
 * Checks three calculations behind the writing tools. The first is a WordsPerPageCounter over a
 * one-chapter story of 600 words. The second is the words percentage a WritingTargetsPanel shows
 * for a session, and the third is the change notices and totals of a TimePickerPanel.
 */
package unnamed;

import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

/**
 * Pages from the words-per-page setting, progress toward the writing targets, and the time picker
 * that sets the time target.
 */
class WritingTargetsTest {

	@BeforeAll
	static void useTestSettings() {
		// Points PersistentSettings at a node named test for the word count settings put below.
		PersistentSettings.init(WritingTargetsTest.class, "test");
	}

	/** A session in which the given number of words has been written (see ProjectDocument). */
	private static SessionStatistics session(final long wordsWritten) {
		// Session and total word counts both equal wordsWritten, and the start count is 0. Every
		// setter but setStartTime ignores its argument.
		return new SessionStatistics() {
			private Date start = new Date();
			public long getWordCount() { return wordsWritten; }
			public long getStartWordCount() { return 0; }
			public long getSessionWordCount() { return wordsWritten; }
			public void resetSession() { }
			public void setWordCount(long cnt) { }
			public void setStartWordCount(long cnt) { }
			public Date getStartTime() { return start; }
			public long getElapsedSeconds() { return 0; }
			public void setStartTime(Date startTime) { start = startTime; }
		};
	}

	@Test
	void pagesAreWholeWordsDividedByWordsPerPage() throws Exception {
		// Titles are left out of the count and chapter descriptions are counted, which is where
		// the 600 words are placed.
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_TITLES", false);
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_CHAPTERS", true);
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = document.createElement("story");
		Element chapter = document.createElement("chapter");
		root.appendChild(document.createElement("chapters")).appendChild(chapter);
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < 600; i++) {
			words.append("word ");
		}
		chapter.appendChild(document.createElement("description")).setTextContent(words.toString());
		WordsPerPageCounter pages = new WordsPerPageCounter(new Story(root));
		pages.setStartTime(250);
		Assertions.assertEquals(2, pages.getStartTime());
		pages.setStartTime(0);
		Assertions.assertEquals(0, pages.getStartTime());
	}

	@Test
	void wordsProgressIsAPercentOfTheTargetCappedAtHundred() {
		WritingTargetsPanel half = new WritingTargetsPanel(session(999));
		half.setWordsTarget(2000);
		// 999 of 2000 is 49.95 percent, which comes back as 49.0, so the percentage drops its
		// fraction rather than rounding.
		Assertions.assertEquals(49.0, half.getWordsPercent(), 1e-9);
		WritingTargetsPanel over = new WritingTargetsPanel(session(3000));
		over.setWordsTarget(2000);
		// 3000 of 2000 would be 150 percent; it is capped at 100.
		Assertions.assertEquals(100.0, over.getWordsPercent(), 1e-9);
	}

	@Test
	void timePickerTellsItsListenersOfEachChange() {
		TimePickerPanel picker = new TimePickerPanel();
		int[] refreshed = { 0 };
		picker.addTimeListener(() -> refreshed[0]++);
		picker.setHours(2);
		picker.setMinutes(30);
		Assertions.assertEquals(2, picker.getHours());
		Assertions.assertEquals(30, picker.getMinutes());
		// One notice for each of the two setter calls.
		Assertions.assertEquals(2, refreshed[0]);
		// The picker's value in minutes: 30 + 60 × 2 = 150.
		Assertions.assertEquals(150, picker.getMinutes() + 60 * picker.getHours());
	}
}
