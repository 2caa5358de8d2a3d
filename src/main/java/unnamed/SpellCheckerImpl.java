package unnamed;

import com.wintertree.ssce.PropSpellingSession;

import java.util.List;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

import persistence.PersistentSettings;

/**
 * Spell checker backed by a main dictionary plus a user word file. A reset event drops the loaded
 * dictionary so it is rebuilt on the next open.
 */
public class SpellCheckerImpl implements ServiceRegistry, EventSubscriber
{
    public static final int SCORE_HIGH_A = 95;

    public static final int SCORE_HIGH_B = 95;

    public static final int SCORE_MID_A = 90;
    public static final int SCORE_MID_B = 100;

    public static final int SCORE_LOW = 10;
    public static final int SCORE_MID_C = 90;
    public static final int SCORE_HIGH_C = 100;

    /**
     * Static, so these options apply to every instance. They only matter for words the dictionary
     * lacks.
     */
    public static boolean skipAllCaps = false;

    public static boolean skipMixedCase = false;

    public static boolean skipWithDigits = false;

    /**
     * When true, scoreWord retries a word once with a trailing "'s" or "n't" removed.
     */
    public static boolean stripContractions = true;
    private SpellDictionary dictionary = null;

    /**
     * Initial values only, since openDictionary recomputes both paths from the settings.
     */
    private static String dictionaryPath =
            AppPaths.getDictionaryPath() + AppPaths.getDefaultDictionaryPath();

    private static String userDictionaryPath = AppPaths.getDictionaryPath()
            + AppPaths.getUserDictionaryName();

    public SpellCheckerImpl()
    {
        // After a reset event, the dictionary stays null until openDictionary is called again.
        EventBus.subscribe(DictionaryResetEvent.class, this);
    }

    //----------------------------------------------------------------------------------------
    public List lookupSuggestions(String word)
    {
        // Requires an open dictionary, because after closeDictionary the field is null.
        return dictionary.findMatches(word);
    }

    //----------------------------------------------------------------------------------------
    public void addWord(String word)
    {
        // add the word to the current session
        dictionary.addWord(word);

        // add it to the user's dictionary
        dictionary.appendWord(userDictionaryPath, word);
    }

    //----------------------------------------------------------------------------------------
    public void onEvent(Object message)
    {
        if (message instanceof DictionaryResetEvent)
        {
            // Releases the loaded words so the next openDictionary reloads them from disk, picking
            // up a changed DEFAULT_DICTIONARY.
            closeDictionary();
        }
    }

    //----------------------------------------------------------------------------------------
    public void closeDictionary()
    {
        if (dictionary != null)
        {
            dictionary.clear();
        }
        dictionary = null;
    }

    //----------------------------------------------------------------------------------------
    public void openDictionary()
    {
        // An empty setting is replaced by the default file and stored, so later reads see a real
        // path.
        if (PersistentSettings.get("DEFAULT_DICTIONARY").equals(""))
        {
            PersistentSettings.put("DEFAULT_DICTIONARY", AppPaths.getDefaultDictionaryFile());
        }
        // Recomputed on every call, but the paths only take effect when no dictionary is currently
        // loaded.
        dictionaryPath = PersistentSettings.get(
                "DEFAULT_DICTIONARY", AppPaths.getDefaultDictionaryFile());

        // Default user dictionary name is "user.dict"
        userDictionaryPath = AppPaths.getDictionaryPath() + "user.dict";

        // An already loaded dictionary is reused as is.
        if (dictionary == null)
        {
            try
            {
                dictionary = new SpellDictionary(dictionaryPath);
                // The user file is created first so loadWords always has a file to read.
                dictionary.createIfMissing(userDictionaryPath);
                dictionary.loadWords(userDictionaryPath);
            }
            catch (Exception e)
            {
                // The field keeps whatever was assigned before the exception, so a dictionary
                // built before a user-file failure stays in use.
                Messages.showError(
                        "Problem creating dictionary '" + e + "'");
            }
        }
    }

    //----------------------------------------------------------------------------------------
    private static final boolean containsDigit(String word)
    {
        // A null word contains no digits.
        if (word == null)
        {
            return false;
        }

        int i;
        for (i = word.length() - 1; i >= 0; i--)
        {
            if (Character.isDigit(word.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    //----------------------------------------------------------------------------------------

    /**
          Returns true if the entire string is upper case. Even if there is a
          lower-case "i" in the string, this will return false.
        **/
    private static final boolean isAllUpperCase(String word)
    {
        // Characters without case do not count as lower case, so "R2D2" and "123" both count as
        // all upper case. Empty strings return true.
        for (int i = word.length() - 1; i >= 0; i--)
        {
            if (Character.isLowerCase(word.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    //----------------------------------------------------------------------------------------
    private static final boolean isMixedCase(String word)
    {
        int i;

        // The word must be non-empty. Any lower-case letter after an upper-case first letter
        // counts, so "Hello" and "McDonald" are mixed while "HELLO" and "hello" are not.
        if (Character.isUpperCase(word.charAt(0)))
        // try camelcase
        {
            // try camel case
            for (i = word.length() - 1; i > 0; i--)
            {
                if (Character.isLowerCase(word.charAt(i)))
                {
                    return true;
                }
            }
        }
        else
        // try reverse camel case
        {
            for (i = word.length() - 1; i > 0; i--)
            {
                if (Character.isUpperCase(word.charAt(i)))
                {
                    return true;
                }
            }
        }

        return false;
    }

    //----------------------------------------------------------------------------------------

    /**
          Returns the score for a single word: 1 if the word is not in the dictionary
          and not skipped, -1 if it is, 0 for a null or empty word.
          */
    public final int scoreWord(String origWord)
    {
        if (origWord == null || origWord.length() == 0)
        {
            return 0;
        }

        int score = 0;

        // The case-based skips look at the word as given, since lowercasing would hide its case.
        if ((skipMixedCase && isMixedCase(origWord)) || (skipAllCaps && isAllUpperCase(origWord)))
        {
            return -1;
        }

        // Every later check sees this lowercased form.
        String word = normalizeWord(origWord);

        score = isAcceptable(word);
        // A word found or skipped as is returns at once, with no contraction stripping.
        if (score == -1)
        {
            return score;
        }

        // strip a trailing "'s" or "n't", and try again
        if (stripContractions == true)
        {
            // Examples: "john's" is retried as "john", and "don't" as "do". A bare "n't" becomes
            // empty and scores 0.
            if (word.endsWith("'s"))
            {
                word = word.substring(0, word.length() - 2);
                score = isAcceptable(word);
            }
            else if (word.endsWith("n't"))
            {
                word = word.substring(0, word.length() - 3);

                score = isAcceptable(word);
            }
        }

        // The score for the stripped form replaces the original score.
        return score;
    }

    //----------------------------------------------------------------------------------------

    /**
          Returns 1 if the word is not in the dictionary and not skipped by the
          skip options, -1 otherwise, 0 for a null or empty word.
          */
    private int isAcceptable(String word)
    {
        if (word == null || word.length() == 0)
        {
            return 0;
        }

        int score = 0;

        // A dictionary hit always yields -1, whatever the skip options are.
        if (dictionary.containsWord(word) == false)
        {
            if (skipMixedCase && isMixedCase(word))
            {
                // skipped
                ;
            }
            else if (skipAllCaps && isAllUpperCase(word))
            {
                // skipped
                ;
            }
            else if (skipWithDigits && containsDigit(word))
            {
                // skipped
                ;
            }
            else
            {
                score++;
            }
        }

        // Maps both found and skipped to -1, so a non-empty word scores only -1 or 1.
        if (score == 0)
        {
            return -1;
        }

        return score;
    }

    //----------------------------------------------------------------------------------------

    /**
          Lowercases the word and removes one trailing and one leading single or
          double quote.
          */
    private String normalizeWord(String word)
    {
        if (word == null || word.equals(""))
        {
            return word;
        }

        String normalizedWord = word.toLowerCase();

        // A lone character, even a quote, is returned unchanged.
        if (normalizedWord.length() <= 1)
        {
            return normalizedWord;
        }

        // Strips at most one quote from each end, so "''hi''" becomes "'hi'".
        if (normalizedWord.endsWith("'") || normalizedWord.endsWith("\""))
        {
            normalizedWord = normalizedWord.substring(0, normalizedWord.length() - 1);
        }

        // Stops here when stripping left one character, e.g. "a'" becomes "a".
        if (normalizedWord.length() <= 1)
        {
            return normalizedWord;
        }

        if (normalizedWord.charAt(0) == '\'' || normalizedWord.charAt(0) == '\"')
        {
            normalizedWord = normalizedWord.substring(1);
        }

        return normalizedWord;
    }

    public PropSpellingSession getSession()
    {
        return null;
    }

    public boolean isCorrect(String word)
    {
        return scoreWord(word) <= 0;
    }

    public void ensureInitialized()
    {
        openDictionary();
    }

    /**
     * Drops the loaded words and reads the dictionaries again, forgetting ignored words.
     */
    public void reset()
    {
        closeDictionary();
        openDictionary();
    }

    /**
     * Accepts the word until the dictionary is reloaded; the user's file is left alone.
     */
    public void ignoreWord(String word)
    {
        dictionary.addWord(word);
    }

    public String getSuggestionText(String text)
    {
        return text;
    }
}
