package unnamed;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.TextUtils;

/**
 * Counts words, characters, syllables and sentences in text.
 */

public class SyllableCounter {
    /**
     * Exceptions not rule-bound
     */
    WordException[] wordExceptions =
    {
        new WordException(this, "biology", 4),
        new WordException(this, "epidemiology", 7),
        new WordException(this, "zoology", 4),

        // -ying words
        new WordException(this, "carrying", 3),
        new WordException(this, "currying", 3),
        new WordException(this, "hurrying", 3),
        new WordException(this, "marrying", 3),
        new WordException(this, "quarrying", 3),
        new WordException(this, "scurrying", 3),
        new WordException(this, "tarrying", 3),
        new WordException(this, "tallying", 3),
        new WordException(this, "worrying", 3)
    };

    protected int getWordCount(String text) {        
        return TextUtils.getWordCount(text);
    }

    /**
     * Contractions are expanded before counting, so "don't" is counted as the letters of "do not".
     * Spaces and hyphens are not counted.
     */
    protected int getCharacterCountNoSpaces(String text) {
        // replace contractions by uncontracted forms
        text = expandContractions(text);
    	
    	// remove spaces etc
    	text = TextUtils.normalize(text).replace(" ", "");
    	
    	// remove hyphens
    	text = text.replace("-", "");
        
        return text.length();
    }
    
    /**
     * Replace problem punctuation with periods
     */
    protected String replacePunctuation(String text) {
    	
    	// Colons, semicolons, exclamation marks and question marks become periods, so "a; b?"
    	// becomes "a. b.".
    	Pattern p = Pattern.compile("[:;!?]", Pattern.CANON_EQ);
		Matcher m = p.matcher(text);
		return m.replaceAll(".");
    }
    
    protected int getSentenceCount(String text) {
        return TextUtils.getSentenceCount(text);
    }

    protected int getSyllableCount(String text) {

        int syllableCount = 0;

        // normalize the text before splitting it into words
    	text = TextUtils.normalize(text);
    	// Tokens are split on whitespace only, so any punctuation stays attached to the word it
    	// follows.
    	StringTokenizer st = new StringTokenizer(text);
    	
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            syllableCount += countSyllables(token);
        }
        return syllableCount;
    }

    /**
     * Count the number of syllables in a word.
     * Some words are taken from an exception list, because precise
     * syllabification is impossible anyway
     */
    private int countSyllables(String word) {
        int syllables = 0;
        // Exceptions are matched before any suffix is stripped, ignoring case and surrounding
        // spaces.
        if (isException(word)) {
            return exceptionSyllables(word);
        }

        String stripped = stripSuffixes(word.toUpperCase(Locale.ENGLISH));
        syllables += countInternalSyllables(stripped);
        // Runs of three vowels add syllables on top of the vowel-after-consonant count.
        syllables += countVowelRuns(stripped, 3);
        // the algorithm may return zero syllables for some words
        if (word.trim().length() > 0 && syllables == 0) {
            // For example, "the" becomes "TH" after its E is stripped and finds no vowels, so it
            // gets one syllable.
            syllables = 1;
        }

        return syllables;
    }

    /**
     * Count the number of runs of the given number of vowels
     */
    protected int countVowelRuns(String word, int runLength) {
        int currentCount = 0;
        // the number of syllables
        int syllableCount = 0;

        // loop through all the characters
        for (int index = 0; index < word.length(); index++) {

            char currentChar = word.charAt(index);

            if (isVowel(currentChar)) {
                currentCount++;
                
                // if we have a full run, count a syllable
                if (currentCount >= runLength) {
                    syllableCount++;
                    // Resetting to 1 instead of 0 lets runs overlap: three vowels in a row give 1
                    // syllable, five give 2.
                    currentCount = 1;
                }
            }
            else {
                currentCount=0;
            }
        }
        return syllableCount;
    }

    /**
     * True if the word ends with a consonant followed by "LE".
     */
    private static boolean isLeEnding(String word) {
        boolean result = false;
        word = word.trim();
        
        // For example, "TABLE" ends in BLE, so its final E is kept as a syllable.
        if (word.length() >= 3) {
            String ending = word.substring(word.length()-3);            
            if(isConsonant(ending.charAt(0)) && (ending.charAt(1) == 'L') && (ending.charAt(2) == 'E')) {
                result = true;
            }
        }
        
        return result;
    }

    /**
     * True if this character is a vowel
     * Y counts as a vowel here
     */
    public static boolean isVowel(char c)
    {
        
        boolean result = false;
        switch(c) {
            case 'a':
            case 'A': 
            case 'e': 
            case 'E':
            case 'i': 
            case 'I': 
            case 'o': 
            case 'O': 
            case 'u': 
            case 'U': 
            case 'y': 
            case 'Y':
                result = true; 
                break;
                
            default: result = false; 
        }
        
        return result; 
    } 
    	 
    /**
     * True if this character is a consonant
     */
    public static boolean isConsonant (char c) {
        // Digits and punctuation are neither vowels nor consonants, so countInternalSyllables
        // skips them without changing its flags.
        return (Character.isLetter(c) && !isVowel(c));
    }

    /**
     * Count the syllables according to the vowel-consonant-vowel rule
     */
    private int countInternalSyllables(String word) {
        // Counts each vowel that follows a consonant, plus one when the word starts with a vowel
        // followed by a consonant. For example, "APPLE" gives 2: one for A-P and one for the E
        // after L.
        int result = 0;

        // flag which is set to true when the previous letter was a vowel
        boolean lastWasVowel = false;

        // flag which is set to true when the previous letter was a consonant
        boolean lastWasConsonant = false;
        
        // drop the first of two leading vowels
        word = stripLeadingVowel(word);
        
        assert word != null;

        // process all the characters of the word
        for (int i = 0; i < word.length(); i++) {
            char nextChar = word.charAt(i);

            // if we have a vowel occurrence
            if (isVowel(nextChar)) {
                
                lastWasVowel = true;

                // if the previous letter was a consonant we add a syllable
                if (lastWasConsonant) {
                    result++;
                }

                // set vowel and consonant flags
                lastWasConsonant = false;
            }
            
            // if we have a consonant occurrence
            else if (isConsonant(nextChar)) {

                // if the word starts with a vowel followed by this consonant, add a syllable
                if ((i == 1) && lastWasVowel) {
                    result++;
                }

                lastWasConsonant = true;
                lastWasVowel = false;
            }
        }
        return result;
    }

    /**
     * Returns true if this word is in the exception dictionary
     */
    private boolean isException(String word) {
        String lowerWord = word.trim().toLowerCase(Locale.ENGLISH);

        for (int i = 0; i < wordExceptions.length; i++) {
            if (wordExceptions[i].getText().equals(lowerWord)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expand contractions such as "don't" to "do not" etc.
     */
    protected String expandContractions(String text) {
        
        // The specific forms must run before the general "n't" rule, otherwise "won't" would
        // become "wo not". All replacements are case-sensitive and also match inside words.
        text = text.replace("l't", "l not");
        
        // we suppose there are no words ending "can" - not necessarily true
        text = text.replace("can't", "cannot");
        text = text.replace("shan't", "shall not");
        text = text.replace("musn't", "must not");
        text = text.replace("dursn't", "dare not");
        text = text.replace("don't", "do not");
        text = text.replace("won't", "will not");
        text = text.replace("n't", " not");
        // Only the lower-case form is matched; "It's" is left unchanged.
        text = text.replace("it's", "it is");
        return text;
    }

    /**
     * Remove some leading vowel sounds - i.e. vowel-vowel
     */
    private String stripLeadingVowel(String word) {
        String result = word;
        // Applies only to words longer than two characters, so "AIR" becomes "IR" but "EA" stays
        // as it is.
        if (result.length() > 2) {
        	// if there are 2 leading vowel sounds, remove first
            if (isVowel(result.charAt(0)) && isVowel(result.charAt(1))) {
                result = result.substring(1);
            }
        }
        return result;
    }

    /**
     * Strip the s from the end of the word, if present.
     * Strip the e from the end of the word, if present.
     * Strip the ed from the end of the word, if present.
     */
    private String stripSuffixes(String word) {
        String result = word;
        // The steps run in order, so "NAMES" loses its S and then its E, giving "NAM". "HOPED"
        // becomes "HOP", while "WANTED" keeps its ending.
        if ((result != null) && (result.length() > 1)) {

            if (result.endsWith("S")) {
                result = result.substring(0, result.length() - 1);
            }

            // Stops a single remaining letter from being stripped, so "ES" becomes "E" and stays
            // there.
            if ((result.length() > 1)
                    && result.endsWith("E")
                    && !isLeEnding(result)) {
                result = result.substring(0, result.length() - 1);
            }

            if (result.endsWith("ED")
                    // exclude "wanted" etc
                    && !result.endsWith("TED")
                    && !result.endsWith("DED")) {
                result = result.substring(0, result.length() - 2);
            }
        }
        return result;
    }

    /**
     * Get the number of syllables in a word in the exception dictionary
     */
    private int exceptionSyllables(String word) {
        String lowerWord = word.trim().toLowerCase(Locale.ENGLISH);

        for (int index = 0; index < wordExceptions.length; index++) {
            if (wordExceptions[index].getText().equals(lowerWord)) {
                return wordExceptions[index].getCount();
            }
        }
        // countSyllables calls this only after isException has matched, so this return is not
        // reached from there.
        return 0;
    }
    
    /**
     * Describe a value
     *
     * @param comparison is an array of descriptions of values.
     * @param value is the actual value
     * @param withinText are the words to add if the value is within range of an entry
     * @param belowText are the words to describe a value below the limit of the comparison
     * @param aboveText are the words to describe a value above the limit of the comparison
     * @return text describing the value
     */
    String formatComparison(ScaleEntry[] comparison,
                                    double value, 
                                    String withinText, 
                                    String belowText,
                                    String aboveText) {

        // Entries are scanned in array order and the first match wins. With entries in descending
        // value, this picks the largest entry the value reaches. An empty array throws at index 0.
        // If the first entry is 100, the margin is 4, so 97 counts as within 100.
        StringBuilder comparisonText = new StringBuilder();
        // an entry counts as approximately equal within 4 percent of the first entry
        double epsilon = comparison[0].value / 25;
        // find the first entry that the value is near or above
        for (int i = 0; i < comparison.length; i++) {
            ScaleEntry comparisonEntry = comparison[i];

            if (isWithin(value, comparisonEntry.value, epsilon)) {
                // within range of this entry
                comparisonText.append(withinText);
                comparisonText.append(' ');
                comparisonText.append(comparisonEntry.label);
                break;
            }
            else if (value > comparisonEntry.value) {
                comparisonText.append(aboveText);
                comparisonText.append(' ');
                comparisonText.append(comparisonEntry.label);
                break;
            }
            else if ((i + 1) == comparison.length && value < comparisonEntry.value) {
                // there is no smaller entry
                comparisonText.append(belowText);
                comparisonText.append(' ');
                comparisonText.append(comparisonEntry.label);
                break;
            }
        }
        
        return comparisonText.toString();
    }
    
    /**
     * Is a value within a range of another value?
     *
     * @param calculatedValue is a value computed in some way
     * @param expectedValue is a value that we need our calculated value to approximate to
     * @param margin is a margin of error
     * @return true if expectedValue equals calculatedValue +- margin
     */
    private boolean isWithin(double calculatedValue, double expectedValue, double margin) {
        boolean result = false;
        // Both bounds are inclusive, so with 100 and a margin of 4, both 96 and 104 count as
        // within.
        if ((expectedValue + margin >= calculatedValue)
            && (expectedValue - margin <= calculatedValue)) {
            result = true;
        }
        return result;
    }
 }
