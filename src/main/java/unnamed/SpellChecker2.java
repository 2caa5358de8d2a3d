/*
 * Wraps a PropSpellingSession for spell checking, for adding words to user dictionaries and for
 * building suggestion lists. The session, settings and frequency suggester are static, so all
 * instances share them. ensureInitialized builds them lazily: it first makes sure the user
 * dictionary file exists, then sorts the dictionary, loads settings and creates the session.
 * isMisspelled, addWord and getSuggestions use the session directly and need initialization first.
 * addWord publishes a WordEvent that each instance receives, and each then reloads the option
 * flags from fresh settings.
 */
package unnamed;

import com.wintertree.ssce.FileTextLexicon;
import com.wintertree.ssce.Lexicon;
import com.wintertree.ssce.LicenseKey;
import com.wintertree.ssce.MemTextLexicon;
import com.wintertree.ssce.PropSpellingSession;
import com.wintertree.ssce.SuggestionSet;

import file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

public class SpellChecker2 implements ServiceRegistry, EventSubscriber
{	
	/**
	 * Null until initSpellingEngine succeeds; a failed start leaves it null, so a later
	 * ensureInitialized call tries again.
	 */
	private static PropSpellingSession session = null;
	private static SpellCheckSettings settings = null;
	private static SimilarityScorer suggester = null;
		
	/**
	 * Each new instance registers for WordEvents, so every instance refreshes the shared options
	 * when a word is added.
	 */
	public SpellChecker2() {
		subscribeToEvents();
	}

	private void subscribeToEvents() {
		EventBus.subscribe(WordEvent.class, this);
	}

	public PropSpellingSession getSession() {
		if (session == null)
			ensureInitialized();
		return session;
	}
	
	/**
	 * Matches on file name only and ignores directories, so asking for dir/user.dict finds a
	 * lexicon stored at /other/user.dict. Returns null when the session has no lexicons or none
	 * match. Calling it initializes the session if needed.
	 */
	public FileTextLexicon findUserLexicon(String lexiconName) {
		Lexicon[] allLexicons = getSession().getLexicons();
		if (allLexicons == null)
			return null;

		File requestedLexicon = new File(lexiconName);
		for (int i = 0; i < allLexicons.length; ++i) {
			if (allLexicons[i] instanceof FileTextLexicon) {
				FileTextLexicon lexicon = (FileTextLexicon) allLexicons[i];
				File file = new File(lexicon.getFileName());
				if (requestedLexicon.getName().equals(file.getName()))
					return lexicon;
			}
		}

		return null;
	}
	
	public void ensureInitialized() {
		if (session == null) {
			createUserDictionaryFile();
			initSpellingEngine();
		}
	}

	private void createUserDictionaryFile() {
		String userDictionary = AppPaths.getDictionaryPath()
				+ AppPaths.getUserDictionaryName();
		try {
			// Creates the file when it is missing or has no lines, and seeds it with one word so
			// that it is not empty.
			if (!FileUtils.exists(userDictionary) || FileUtils.getLines(userDictionary).size() < 1)
			{
				FileUtils.createFile(userDictionary);
				FileUtils.setText(userDictionary, "MiraLio");
			}
		} catch (IOException e) {
			Messages.showError("Cannot create user dictionary file '"
					+ userDictionary + "'\n\n" + e);
		}

	}
	
	/*
	 * Add the word to the user dictionary
	 */
	public void appendToUserDictionary(String spelledCorrectly) {
		// Relies on settings, which is set only once the engine has been initialized; an
		// IOException is reported rather than thrown.
		try {
			new DictionaryFile().writeTextWithBom(settings.getLexiconPath(), spelledCorrectly + "\n", true);
		} catch (IOException e) {
			Messages.showError("Problem adding word "
					+ spelledCorrectly + " to user dictionary\n\n" + e);
		}
	}

	public void addWord(String spelledCorrectly) {
		try {
			// Uses session without initializing it; if session is null, the exception is caught
			// below and shown as an error. The word always goes to the temporary lexicon, and to
			// the first user lexicon when one exists.
			FileTextLexicon[] lexicons = session.getUserLexicons();
			session.getTempLexicon().addWord(spelledCorrectly);
			if (lexicons != null && lexicons.length > 0)
			{
				((MemTextLexicon) lexicons[0]).addWord(spelledCorrectly);
			}
			else
			{
				Messages.showError("No user dictionary to add word to");
			}
			// Published even when no user lexicon took the word; every SpellChecker2 instance then
			// calls refreshOptions.
			EventBus.publish(new WordEvent(spelledCorrectly));
		} catch (Exception e) {
			Messages.showError("Can't add " + spelledCorrectly + ": " + e);
		}
	}

	public boolean isMisspelled(String currentWord) {
		String dequoted = normalizeApostrophes(currentWord);
		boolean misspelled = false;
		StringBuffer base = new StringBuffer();
		int code = session.check(dequoted, base);
		// Two of the bits count only when the matching session option is on, so code 0x20 with
		// option 128 off is not treated as misspelled.
		if ((code & 0x20) != 0
				&& session.getOption(128))
			misspelled = true;
		if ((code & 0x40) != 0
				&& session.getOption(256))
			misspelled = true;
		if ((code & 0x10000) != 0)
			misspelled = true;
		if ((code & 0x2) != 0)
			misspelled = true;
		// Clears bit 0x1 before the final test, which looks only at 0x10 and 0x2; for example,
		// code 0x11 ends up misspelled through 0x10.
		if (!misspelled && (code & 0x1) != 0)
		{
			int cleared = code & ~0x1;
			code = cleared | cleared & 0x2;
		}
		if (!misspelled
				&& ((code & 0x10) != 0 || (code & 0x2) != 0))
			misspelled = true;
		return misspelled;
	}

	public String normalizeApostrophes(String currentWord) {
		// Replace the typographic right single quote with an ASCII apostrophe
		return currentWord.replace("\u2019", "'");
	}

	/**
	 * Returns at most getMaxSuggestionCount() words and never the word itself. The frequency suggester is
	 * asked first, and session suggestions only top up the list. With a limit of 5 and 3 frequency
	 * hits, at most 2 session words are added.
	 */
	public List getSuggestions(String currentWord)
	{
		assert settings != null;
		// List.remove(Object) drops only the first copy of the word.
		List words = suggester.getSuggestions(currentWord);
		if (words.contains(currentWord))
			words.remove(currentWord);
			
		// Session suggestions are fetched only when the frequency list is shorter than the limit;
		// duplicates and the word itself are skipped.
		if (words.size() < settings.getMaxSuggestionCount()) {
			SuggestionSet set = new SuggestionSet(settings.getMaxSuggestionCount());
			session.suggest(currentWord, session.getMinSuggestDepth(),
					session.getComparator(), set);
			Enumeration suggestor = set.words();
			while (suggestor.hasMoreElements()) {
				String type = (String) suggestor.nextElement();
				if (type.equals(currentWord))
					continue;
				if (!words.contains(type))
					words.add(type);
				if (words.size() >= settings.getMaxSuggestionCount())
					break;
			}
		}
		// Trims a frequency list that alone exceeds the limit; subList returns a view of the
		// original list.
		if (words.size() > settings.getMaxSuggestionCount())
			words = words.subList(0, settings.getMaxSuggestionCount());
		return words;
	}

	public void onShutdown() {}
		
	private void initSpellingEngine() {
		try {
			LicenseKey.setKey(-598912423);

			// The user dictionary is prepared before the settings and the session are built.
			sortUserDictionary();

			settings = new SpellCheckerSettings();
			Properties properties = settings.getProperties();
			// Properties are read from settings and stored back, and options are reset before the
			// highlight values are applied.
			settings.storeProperties(properties);
			settings.resetOptions();
					
			// The defaults given here are used when the properties lack these keys.
			settings.setHighlightColorValue(properties.getProperty(
					"SPELL_CHECK_HIGHLIGHT_COLOR", "0xFF0000"));
			settings.setHighlightStyleValue(properties.getProperty(
					"SPELL_CHECK_HIGHLIGHT_STYLE",
					"1"));
			
			// The frequency suggester reads its word list from the dictionary directory.
			suggester = new SpellChecker(AppPaths.getDictionaryPath() + AppPaths.getWordFrequencyFileName());
			session = new PropSpellingSession(properties);
			
		} catch (IOException e) {
			Messages.showError("Problem setting up spelling engine.\n\nPlease check file \n'"
					+ AppPaths.getSpellingPropertiesPath()
					+ "'\n\n is present and undamaged.\n\n"
					+ e.toString());
			
		}
	}

	/**
	 * Does nothing before initialization. Otherwise it reloads settings from scratch and copies
	 * five named options onto the existing session without rebuilding it.
	 */
	public void refreshOptions()
	{
		if (session == null)
			return;
		try {
			settings = new SpellCheckerSettings();
			session.setOption(8, 
					settings.isOptionSet("IGNORE_MIXED_CASE_OPT"));
			session.setOption(16,
					settings.isOptionSet("IGNORE_MIXED_DIGITS_OPT"));
			session.setOption(65536,
					settings.isOptionSet("IGNORE_DOMAIN_NAMES_OPT"));
			session.setOption(2,
					settings.isOptionSet("IGNORE_ALL_CAPS_WORD_OPT"));
			session.setOption(4096,
					settings.isOptionSet("SPLIT_HYPHENATED_WORDS_OPT"));
		} catch (IOException e) {
			Messages.showError("Problem updating spell checker properties " + e);
		}
	}	
	
	public void onEvent(Object anEvent) {
		if (anEvent instanceof WordEvent)
		{
			refreshOptions();
		}
	}
	
	/**
	 * Creates an empty dictionary when none exists and stops there. Otherwise, unless the encoding
	 * is reported as UnicodeBigUnmarked, it reads the lines, sorts them and writes them back; for
	 * example, pear then apple become apple then pear.
	 */
	private void sortUserDictionary() {
		DictionaryFile dict = new DictionaryFile();
		if (!FileUtils.exists(getUserDictionaryPath())) {
			try {
				dict.writeText(getUserDictionaryPath(), "");
			} catch (IOException e) {
				Messages.showError("Problem creating user dictionary "
						+ getUserDictionaryPath() + "\n\n" + e);
			}
			return;
		}

		if (!dict.getEncoding(getUserDictionaryPath()).equals(
				"UnicodeBigUnmarked")) {
			try {
				List words = dict.getLines(getUserDictionaryPath());
				Collections.sort(words);
				dict.writeLines(getUserDictionaryPath(), words);
			} catch (IOException e) {
				Messages.showError("Problem setting user dictionary to correct format\n\n" + e);
			}
		}
	}

	private String getUserDictionaryPath() {
		return AppPaths.getDictionaryPath() + "user.dict";
	}

}
