package unnamed;

import file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import message.Messages;

import utils.Args;

/**
 * Utilities for accessing dictionary words.
 * 
 * @see DictionaryManager
 */
public class WordFormatter  {

  private static int defaultLimit = 6;

  static int getDefaultLimit() {
    return defaultLimit;
  }

  /**
   * Type ids 0 to 3 are noun, verb, adjective and adverb. The file arrays below use the same
   * order. Any other id gives "Unknown word type" here, but indexing those arrays with it throws
   * ArrayIndexOutOfBoundsException.
   */
  static String getTypeName(int typeID) {
    String typeName;

    switch (typeID) {
      case 0:
        typeName = "noun";
        break;
      case 1:
        typeName = "verb";
        break;
      case 2:
        typeName = "adjective";
        break;
      case 3:
        typeName = "adverb";
        break;
      default:
        typeName = "Unknown word type";
    }
    return typeName;
  }
  /**
   * Folder holding the thesaurus files.
   */
  private static final String dataPath = DictionaryManager.getThesaurusPath();
  /**
   * Index file names, one per word type.
   */
  private static final String[] indexFiles
          = new String[]{
    dataPath + "noun.idx",
    dataPath + "verb.idx",
    dataPath + "adj.idx",
    dataPath + "adv.idx"
  };
  /**
   * Data file names, one per word type.
   */
  private static final String[] dataFiles
          = new String[]{
    dataPath + "noun.dat",
    dataPath + "verb.dat",
    dataPath + "adj.dat",
    dataPath + "adv.dat"
  };
  /**
   * Exception file names, one per word type, in type id order.
   */
  private static final String[] exceptionFiles
          = new String[]{
    dataPath + "noun.exc",
    dataPath + "verb.exc",
    dataPath + "adj.exc",
    dataPath + "adv.exc"
  };
  /**
   * Index files, one per word type.
   */
  private static final File[] indexFileObjects
          = new File[]{
    new File(indexFiles[0]),
    new File(indexFiles[1]),
    new File(indexFiles[2]),
    new File(indexFiles[3])
  };
  /**
   * Data files, one per word type.
   */
  private static final File[] dataFileObjects
          = new File[]{
    new File(dataFiles[0]),
    new File(dataFiles[1]),
    new File(dataFiles[2]),
    new File(dataFiles[3])
  };
  /**
   * Exception files, one per word type.
   */
  private static final File[] exceptionFileObjects
          = new File[]{
    new File(exceptionFiles[0]),
    new File(exceptionFiles[1]),
    new File(exceptionFiles[2]),
    new File(exceptionFiles[3])
  };
  
  /**
   * Look up the word in the exception file of the given type.
   * @param typeID is the word type.
   * @param word is the word to look up.
   * @return the second field of the matching line, or an empty string.
   */
  private static String readSecondField(int typeID, String word) {
    // Stays empty when the file is missing or has no line for the word. That empty value is then
    // returned as is.
    String line = "";
    File file = exceptionFileObjects[typeID];
    if (file != null && file.isFile()) {
      line = searchLine(file, word);
    } else {
      Messages.showError("Cannot file data file :" + exceptionFiles[typeID]);
    }
    // A line such as "geese goose" gives "goose". A line with a single token is returned whole.
    if (line.length() > 0) {
      StringTokenizer st = new StringTokenizer(line);
      if (st.hasMoreTokens()) {
        st.nextToken();
      }
      if (st.hasMoreTokens()) {
        line = st.nextToken();
      }
    }
    return line;
  }

  /**
   * Look up the word in the exception file of the given type.
   * @return the second field of the matching line, or an empty string.
   */
  static public String lookupSecondField(int typeID, String word) {
    return readSecondField(typeID, word);
  }

  /**
   * Get the index file for the word type.
   * @param typeID is the word type.
   * @return the index file.
   */
  static public File getIndexFile(int typeID) {
    return indexFileObjects[typeID];
  }

  /**
   * Find words that match the pattern.
   * The maximum number of words is hard coded.
   * @see #lookupWords(String, int)
   * @param pattern is a string or a regular expression.
   * @return an array of words that match the pattern.
   */
  static public String[] findWords(String pattern) {
    // Never returns more than 20 words.
    return WordFormatter.lookupWords(pattern, 20);
  }

  /**
   * Find words that match the given pattern.
   * @param pattern can be a word or a regular expression.
   * @param maxWords is the limit on words searched for.
   * @return an array of words that match the pattern.
   */
  static public String[] lookupWords(String pattern, int maxWords) {
    // maxWords must be at least 1 because it sizes the result buffer.
    Args.checkForNull(pattern, "Cannot find null pattern");
    Args.checkInRange(maxWords, 1, Integer.MAX_VALUE);

    int wordsFound = 0;
    String[] words = new String[maxWords];
    String path = DictionaryManager.getDefaultDictionaryFile();

    if (!FileUtils.exists(path)) {
      Messages.showError("File '" + path + "' is missing");
      // This early return hands back an empty array.
      return new String[0];
    }
    try {
      int patternLength = pattern.replace("*", "").length();
      char charAtFirst;
      boolean startsAsWord = false;
      // An empty pattern throws here. The catch below reports it and an empty array is returned.
      charAtFirst = Character.toLowerCase(pattern.charAt(0));
      if (Character.isLetter(charAtFirst)) {
        startsAsWord = true;
      }
      // "c?t" becomes "^c.t", and "ca*" becomes "^ca.*$". Other regex characters pass through
      // unchanged.
      pattern = WordFormatter.getPattern(pattern);
      // This is tested after conversion; the '*' survives as ".*".
      boolean wildcard = WordFormatter.hasWildcard(pattern);
      Pattern regExPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

      List lines = new DictionaryFile().getLines(path);
      Iterator it = lines.iterator();

      while (it.hasNext()) {
        String word = (String) it.next();

        // Line ends are stripped so the length test counts only the word itself.
        if (word.contains("\r")) {
          word = word.replace("\r", "");
        }
        if (word.contains("\n")) {
          word = word.replace("\n", "");
        }
        // Without a wildcard, only words as long as the raw pattern are tried, so "^c.t" cannot
        // match "cats". With one, the word must be at least as long as the raw pattern, '*'
        // excluded. So "ca*" needs two letters and accepts "ca".
        if ((word.length() == patternLength)
                || (wildcard && patternLength <= word.length())) {
          if (regExPattern.matcher(word).find()) {
            words[wordsFound] = word;
            wordsFound++;
            if (wordsFound >= maxWords) {
              break;
            }
          }
        } // endif word length matches
        // The dictionary is sorted, so stop once past the first letter
        if (startsAsWord && word.length() > 0) {
          // This early stop relies on the dictionary being sorted by first character. Patterns
          // starting with '?' or '*' scan the whole file.
          if (word.charAt(0) > charAtFirst) {
            break;
          }
        }
      } // end while 

    } catch (Exception e) {
      Messages.showError("Problem reading dictionary file " + path + " " + e);
    }
    // Copy only the filled slots so the result has no nulls.
    String[] results = new String[wordsFound];
    for (int i = 0; i < wordsFound; i++) {
      results[i] = words[i];
    }
    return results;
  }

  /**
   * Get the index key of a word: lower case, spaces as underscores
   * and a trailing space.
   * @param word is the word to convert.
   * @return the index key.
   */
  private static String toIndexKey(String word) {
    // " Ice Cream " becomes "ice_cream ". The trailing space stops "ice" from matching an
    // "iceberg" line.
    word = word.trim().toLowerCase(Locale.ENGLISH);
    word = word.replace(' ', '_') + " ";
    return word;
  }

  /**
   * Return regex pattern based on given string.
   * @param word can be a word or a regex string
   * @return a regex that matches the given string
   */
  private static String getPattern(String word) {

    String pattern;
    // The leading '^' anchors the match at the word start. Only wildcard patterns also get a '$'
    // anchor.
    pattern = "^" + word;
    pattern = pattern.
            replaceAll("\\?", "\\.");  // any single character
    if (pattern.indexOf('*') >= 0) {  // If a wildcard search
      pattern = pattern.
              replaceAll("\\*", "\\.\\*") // zero or more
              + "$"; // word ends
    }
    return pattern;
  }

  /**
   * Skip to the end of the current line unless at the start of the file.
   * @return the last byte read.
   */
  private static int skipToLineEnd(long segmentStart, RandomAccessFile raf) throws IOException {
    // With segmentStart 1 nothing is read, so the first line of the file is kept. Otherwise bytes
    // are read through the next '\n', or to end of file, so the caller starts on a whole line.
    // Returns 0x0A, or -1.
    int nextByte = -1;
    if (segmentStart != 1) {
      do {
        if (nextByte == 0x0A) {
          break;
        }
        nextByte = raf.read();
      } while (nextByte != -1);

    }
    return nextByte;
  }

  /**
   * Get the line of noun data.
   * Requires that the noun index file was found.
   * Returns an empty string on error.
   * @param word is the dictionary entry to look up.
   * @return a line of data from the index file.
   */
  public static String lookupNoun(String word) {
    return lookupLine(0, word);
  }

  /**
   * Get the line of verb data.
   * Requires that the verb index file was found.
   * Returns an empty string on error.
   * @param word is the dictionary entry to look up.
   * @return a line of data from the index file
   */
  public static String lookupVerb(String word) {
    return lookupLine(1, word);
  }

  /**
   * Get the line of adjective data.
   * Requires that the adjective index file was found.
   * Returns an empty string on error.
   * @param word is the dictionary entry to look up.
   * @return a line of data from the index file
   */
  public static String lookupAdjective(String word) {
    return lookupLine(2, word);
  }

  /**
   * Get the line of adverb data.
   * Requires that the adverb index file was found.
   * Returns an empty string on error.
   * @param word is the dictionary entry to look up.
   * @return a line of data from the index file
   */
  public static String lookupAdverb(String word) {
    return lookupLine(3, word);
  }

  /**
   * Look up the line by type tag and word.
   * @param tag is the word type.
   * @param word is the word to look up.
   * @return the matching line of the index file, or an empty string.
   */
  public static String lookupLine(int tag, String word) {
    String dataFields = "";
    File file = indexFileObjects[tag];
    if (file != null && file.isFile()) {
      dataFields = searchLine(file, word);
    } else {
      Messages.showError("Cannot file data file :" + indexFiles[tag]);
    }
    return dataFields;
  }

  /**
   * segmentStart is a byte offset into the data file of the given type.
   */
  public static String readDataLine(int tag, long segmentStart) {
    return readLineAt(dataFileObjects[tag], segmentStart);
  }

  /**
   * Get a line at the position given by segmentStart.
   * Simply apply an end of line marker and read the
   * bytes from the file to create a line of string data.
   * Commonly used to read data lines.
   * @param file
   * @param segmentStart
   * @return the next line of data.
   */
  public static String readLineAt(File file,
          long segmentStart) {
    StringBuffer stringBuffer = new StringBuffer();
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, "r");
      raf.seek(segmentStart);
      int nextByte;
      while ((nextByte = raf.read()) != 0x0A && nextByte != -1) {
        // Each byte becomes one char, so only single-byte text decodes correctly.
        stringBuffer.append((char) nextByte);
      }
    } catch (IOException e) {
      Messages.showError("Error reading data " + e);
    } finally {
      try {
        if (raf != null) {
          raf.close();
        }
      } catch (IOException e) {
        Messages.showError("Cannot close data file " + e);
      }
    }
    return stringBuffer.toString();
  }

  /**
   * Binary search of a sorted file for the line that starts with the word.
   * @param file
   * @param word
   * @return an line that starts with the dictionary entry, or an empty string.
   */
  public static String searchLine(File file, String word) {
    Args.checkForNull(file, "Cannot search null file.");
    Args.checkForNull(word, "Cannot search for null word.");

    String line = "";
    String pattern = toIndexKey(word);
    RandomAccessFile dbFile = null;

    try {

      dbFile = new RandomAccessFile(file, "r");
      long currentLow = 0;
      long currentHigh = file.length();
      // The search starts at the middle byte of the file.
      long guess = (currentHigh - currentLow) / 2;
      long increment = 1024L;
      do {
        // Seeking one byte before guess means a line that starts exactly at guess is not skipped.
        // A file of 0 or 1 bytes gives guess 0 and a negative seek. That throws, is caught, and
        // leaves the result empty.
        long segmentStart = guess - 1L;
        dbFile.seek(segmentStart);
        skipToLineEnd(guess, dbFile);
        int nextByte;
        StringBuilder sb = new StringBuilder("");
        while ((nextByte = dbFile.read()) != 0x0A && nextByte != -1) {
          // Bytes are read as chars, as in readLineAt.
          sb.append((char) nextByte);
        }
        String current = sb.toString();   // Get as single string

        // The key ends with a space, so only a whole first field matches.
        if (current.startsWith(pattern)) {
          // Found a match
          line = current;
          break;
        } else { // Not a match

          // Determine which way to go
          int len = pattern.length();
          // Compare only as many characters as both strings have.
          if (len > current.length()) {
            len = current.length();
          }
          String startStr = current.substring(0, len);
          int compare = startStr.compareTo(pattern);
          if (compare < 0) {  // pattern is greater than string read
            currentLow = guess;
            // Halve the remaining byte range. The loop ends once high and low are less than 2
            // bytes apart.
            increment = (currentHigh - currentLow) / 2;
            guess = currentLow + increment;
          } else if (compare > 0) { // pattern is less than string read
            currentHigh = guess;
            increment = (currentHigh - currentLow) / 2;
            guess = currentLow + increment;

          }
        }
      } // end of increment/decrement section
      while (increment != 0);   // While we have something to search
    } // end of try
    catch (Exception e) {
      Messages.showError("Problem getting sections " + file + " " + e);
    } finally {
      try {
        if (dbFile != null) {
          dbFile.close();
        }
      } catch (IOException e) {
        Messages.showError("Cannot close data file " + e);
      }
    }
    return line;
  }

  /**
   * Tidy a word.
   * Replace underscores with spaces and drop the (a) and (p) markers.
   */
  private static String tidyWord(String word) {
    // "ice_cream(a)" becomes "ice cream".
    return word.replace("_", " ").replace("(a)","").replace("(p)","").trim();
  }

  /**
   * Does the filter contain a '*' wildcard?
   * @param filter
   * @return true if it does.
   */
  private static boolean hasWildcard(String filter) {
    boolean hasWildcard = false;
    if (filter.indexOf('*') >= 0) {
      hasWildcard = true;
    }
    return hasWildcard;
  }

  /**
   *
   * @param pattern pattern of word to look up
   * @param wordTypes word types (adjective, noun, verb, adverb)
   * @param filter pointer types to follow
   * @return sorted list of words
   */
  public static List collectWords(String pattern, int wordTypes[],
          String[] filter) {
    List words = new ArrayList();

    for (int i = 0; i < wordTypes.length; i++) {
      BaseWord wordDB = null;
      // Type ids outside 0 to 3 are skipped silently.
      switch (wordTypes[i]) {
        case 0:
          wordDB = new NounSynset(pattern);
          break;
        case 1:
          wordDB = new VerbRelationType(pattern);
          break;
        case 2:
          wordDB = new AdjectiveEntries(pattern);
          break;
        case 3:
          wordDB = new AdverbDictionary(pattern);
          break;
        default:
          break;
      }
      if (wordDB != null) {
        Iterator it = wordDB.getFrameIterator();
        while (it.hasNext()) {
          SynsetParser pf = (SynsetParser) it.next();
          List synsetWords = pf.getWords();
          boolean process = true;
          // Words from every filter's pointers are added. A "!" filter also keeps the synset's own
          // words out.
          for (int j = 0; j < filter.length; j++) {
            addPointerWords(words, pattern,
                    pf, filter[j]);
            if (filter[j].equals("!")) {
              process = false;
            }
          }
          if (process) {
            Iterator j = synsetWords.iterator();
            while (j.hasNext()) {
              SynsetWord w = (SynsetWord) j.next();
              addWord(words, pattern,
                      tidyWord(w.getWord()));
            }
          }
        } // while
      }
    } // end of words loop
    // Words are sorted in String natural order, so the case of the letters counts.
    Collections.sort(words);
    return words;
  }

  /**
   * Get the words from pointers of specific type.
   *
   * @param words
   * @param pattern
   * @param synset
   * @param filter
   */
  private static void addPointerWords(List words,
          String pattern,
          SynsetParser synset,
          String filter) {
    List pointers = synset.getPointersOfType(filter);
    for (int n = 0; n < pointers.size(); n++) {
      // Get data
      String link = ((FileLink) pointers.get(n)).getLink();
      addWordsFromLine(words, pattern, link);
    }
  }

  /**
   * Add words from a line of data to the list.
   *
   * @param parent is the target of pointers (that was searched for).
   * @Param line contains a single line from a Wordnet data file.
   */
  static public void addWordsFromLine(List words,
          String parent,
          String line) {
    //word ss_type w_cnt word lex_id [word lex_id...] p_cnt [ptr...] [frames...]

    StringTokenizer st = new StringTokenizer(line);
    // Get rid of
    //   synset_offset lex_filenum ss_type 
    for (int j = 0; j < 3; j++) {
      // A line with fewer tokens throws NoSuchElementException. It is not caught here.
      st.nextToken();
    }
    // The word count is hexadecimal, so "0a" means 10 words.
    int wordCount
            = Integer.parseInt(st.nextToken().trim(), 16);
    for (int j = 0; j < wordCount; j++) {
      addWord(words, parent, tidyWord(st.nextToken()));
      st.nextToken(); // lex id
    }
  }

  /**
   * Add the word to the list unless it is the parent,
   * a proper noun or already in the list.
   *
   * @param parent
   * @param word
   */
  private static void addWord(List words,
          String parent,
          String word) {
    if (!parent.equalsIgnoreCase(word)) {
      // The word must not be empty, since charAt(0) throws. Capitalised words are left out. The
      // duplicate check is case sensitive.
      if (!Character.isUpperCase(word.charAt(0))) {  // If not a proper noun
        if (!words.contains(word)) {  // If word is not recorded yet
          words.add(word);  // Add word to list
        }
      }
    }
  }
}
