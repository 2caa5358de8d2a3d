/*
 * Each test builds a PropSpellingSession over a private copy of the dictionaries: before each test
 * the four dictionary files are copied into a fresh temporary directory and the four lexicon
 * properties are pointed at the copies, so words added during a test never reach the shipped
 * files. Misspelling is read from the result bits of check, and suggestions from a bounded
 * SuggestionSet.
 */
package unnamed;

import com.wintertree.ssce.FileTextLexicon;
import com.wintertree.ssce.PropSpellingSession;
import com.wintertree.ssce.SuggestionSet;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules of the spelling engine the spell-check jobs rest on, over a copy of the shipped
 * dictionaries.
 */
class SpellingEngineTest {

	@TempDir
	Path dir;
	private Properties properties;

	@BeforeEach
	void copyDictionaries() throws Exception {
		for (String name : new String[] { "en_US.dict", "correct.tlx", "tech.tlx", "user.dict" }) {
			Files.copy(Paths.get("dictionary", name), dir.resolve(name));
		}
		properties = new Properties();
		properties.load(Files.newInputStream(Paths.get("dictionary/spelling.properties")));
		for (String key : new String[] { "MainLexicon1", "MainLexicon2", "MainLexicon3", "UserLexicon1" }) {
			// Only the file name of the part before the first comma is kept, and the value becomes
			// the copy's path plus ",file". A key missing from spelling.properties makes
			// getProperty return null and the split throw, which fails setup.
			String file = Paths.get(properties.getProperty(key).split(",")[0]).getFileName().toString();
			properties.setProperty(key, dir.resolve(file) + ",file");
		}
	}

	private static boolean misspelled(PropSpellingSession session, String word) {
		// Only bit 0x10 of check's result is read; other bits are ignored.
		return (session.check(word, new StringBuffer()) & 0x10) != 0;
	}

	@Test
	void wordInNoLexiconIsMisspelled() throws Exception {
		PropSpellingSession session = new PropSpellingSession(properties);
		Assertions.assertFalse(misspelled(session, "the"));
		Assertions.assertFalse(misspelled(session, "The"));
		Assertions.assertFalse(misspelled(session, "software"));
		Assertions.assertFalse(misspelled(session, "MiraLio"));
		Assertions.assertFalse(misspelled(session, "well-kept"));
		Assertions.assertTrue(misspelled(session, "teh"));
		Assertions.assertTrue(misspelled(session, "i"));
	}

	@Test
	void suggestionsAreNearestFirst() throws Exception {
		PropSpellingSession session = new PropSpellingSession(properties);
		SuggestionSet set = new SuggestionSet(5);
		// The 5 given to SuggestionSet matches the size bound checked below, and the first word
		// must be house.
		session.suggest("hous", session.getMinSuggestDepth(), session.getComparator(), set);
		List<Object> words = new ArrayList<Object>();
		for (Enumeration e = set.words(); e.hasMoreElements();) {
			words.add(e.nextElement());
		}
		Assertions.assertEquals("house", words.get(0));
		Assertions.assertTrue(words.size() <= 5);
		set = new SuggestionSet(3);
		session.suggest("Teh", session.getMinSuggestDepth(), session.getComparator(), set);
		// The capital of Teh carries into the first suggestion, The.
		Assertions.assertEquals("The", set.words().nextElement());
	}

	@Test
	void ignoreAllLastsForTheSessionWhileAddIsKept() throws Exception {
		PropSpellingSession session = new PropSpellingSession(properties);
		// The temp lexicon belongs to this session only, while the user lexicon is backed by the
		// user.dict copy.
		session.getTempLexicon().addWord("Zorbly");
		FileTextLexicon user = session.getUserLexicons()[0];
		user.addWord("Quenby");
		Assertions.assertFalse(misspelled(session, "Zorbly"));
		Assertions.assertFalse(misspelled(session, "Quenby"));
		byte[] bytes = Files.readAllBytes(dir.resolve("user.dict"));
		// A first byte of 0xFE selects UTF-16, otherwise UTF-8; the word must sit on a line of its
		// own.
		String text = new String(bytes, bytes.length > 1 && bytes[0] == (byte) 0xFE ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
		Assertions.assertTrue(text.contains("\nQuenby\n"), text);

		// A second session reloads user.dict but does not see the first session's temp lexicon, so
		// only Quenby is still accepted.
		PropSpellingSession next = new PropSpellingSession(properties);
		Assertions.assertTrue(misspelled(next, "Zorbly"));
		Assertions.assertFalse(misspelled(next, "Quenby"));
	}
}
