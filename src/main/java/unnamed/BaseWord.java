/*
 * Builds a dictionary word of one part of speech. The constructor fetches the word's line through
 * LinkBuilder.lookupLine and, if both the trimmed word and that line are non-empty, parseLine
 * splits the line into pointer symbols, counts, a marker id and frames. Each frame's text comes
 * from LinkBuilder.readDataLine. The tokens left over go to the subclass's parseExtra. The three
 * find helpers scan SymbolEntry tables passed in by the caller, and the pointer and frame lists
 * are filled only during construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A word of one part of speech, built from the line LinkBuilder.lookupLine gives for it;
 * subclasses read the remaining tokens in parseExtra.
 */
public abstract class BaseWord {
  public static final String TILDE_SYMBOL = "~";
  public static final String AT_SYMBOL = "@";
  public static final String AMPERSAND_SYMBOL = "&";
  public static final String BACKSLASH_SYMBOL = "\\";
  public static final String BANG_SYMBOL = "!";
  /**
   * Type codes shared by getPosIndex and setTypeFromCode: the letters n, v, a and r map to 0 to 3,
   * and anything else maps to -1.
   */
  public static final int UNKNOWN_TYPE = -1;
  public static final int NOUN_TYPE = 0;
  public static final int VERB_TYPE = 1;
  public static final int ADJECTIVE_TYPE = 2;
  public static final int ADVERB_TYPE = 3;
  private String word = "";
  /**
   * Holds the raw line returned by lookupLine, not a reworked form of the word; null or empty
   * means nothing was parsed and the word stays invalid.
   */
  String normalizedWord = "";
  /**
   * Set from the constructor argument, then overwritten by the code token of the line when parsing
   * succeeds.
   */
  int type;
  /**
   * Number of pointer symbols the line announces, taken from its fourth token.
   */
  int formCount = 0;
  private int senseCount = 0;
  private int markerId = 0;
  private boolean valid = false;
  private final List pointers = new ArrayList();
  private final List frames = new ArrayList();

  public BaseWord(String word, int type) {
    this.word = word;
    this.type = type;
    // The lookup runs on the argument before it is trimmed, so surrounding spaces reach
    // lookupLine.
    this.normalizedWord = LinkBuilder.lookupLine(this.type, this.word);
    this.word = word;
    if (this.word != null) {
      this.word = this.word.trim();
      // When either test fails, the lists stay empty, the counts stay 0 and isValid returns false.
      if (this.word.length() > 0 && null != normalizedWord && normalizedWord.length() > 0) {
        valid = true;
        // parseExtra is reached from here while the superclass constructor is running, so a
        // subclass's own field initializers have not yet run when its override executes.
        parseLine(normalizedWord);
      }
    }
  }

  public Iterator getPointerIterator() {
    return pointers.iterator();
  }

  public Iterator getFrameIterator() {
    return frames.iterator();
  }

  String getWord() {
    return word;
  }

  /**
   * Linear scan where the first matching symbol wins; returns "" when nothing matches, and a null
   * symbol throws. findExtra and findText differ only in which getter they read.
   */
  public String findDescription(SymbolEntry[] table, String symbol) {
    String entry = "";
    for (int i = 0; i < table.length; i++) {
      if (symbol.equals(table[i].getSymbol())) {
        entry = table[i].getDescription();
        break;
      }
    }
    return entry;
  }

  public String findExtra(SymbolEntry[] table, String symbol) {
    String entry = "";
    for (int i = 0; i < table.length; i++) {
      if (symbol.equals(table[i].getSymbol())) {
        entry = table[i].getReference();
        break;
      }
    }
    return entry;
  }

  public String findText(SymbolEntry[] table, String symbol) {
    String entry = "";
    for (int i = 0; i < table.length; i++) {
      if (symbol.equals(table[i].getSymbol())) {
        entry = table[i].getText();
        break;
      }
    }
    return entry;
  }

  /**
   * Returns the second column of the given row; an index at or past the end gives "", and a
   * negative index throws.
   */
  public String getFieldAt(String[][] masks, int index) {
    String field = "";
    if (index < masks.length) {
      field = masks[index][1];
    }
    return field;
  }

  boolean isValid() {
    return valid;
  }

  public static int getPosIndex(String type) {
    if ("n".equals(type)) {
      return NOUN_TYPE;
    } else if ("v".equals(type)) {
      return VERB_TYPE;
    } else if ("a".equals(type)) {
      return ADJECTIVE_TYPE;
    } else if ("r".equals(type)) {
      return ADVERB_TYPE;
    } else {
      return UNKNOWN_TYPE;
    }
  }

  @Override
  public String toString() {
    // The cast holds because parseLine adds only SynsetParser objects to frames.
    StringBuffer result = new StringBuffer("BaseWord  " + word + "\n");
    for (SynsetParser frame : (List<SynsetParser>) frames) {
      result.append(frame.toString());
    }
    return result.toString();
  }

  public int getType() {
    return type;
  }

  public int getSenseCount() {
    return senseCount;
  }

  public int getMarkerId() {
    return markerId;
  }

  public int getFrameCount() {
    return frames.size();
  }

  public void setSenseCount(int count) {
    senseCount = count;
  }

  public void setMarkerId(int id) {
    markerId = id;
  }

  /**
   * Token order: word, part-of-speech code, one skipped token, pointer count, that many symbols,
   * sense count, marker id, then sense count frame numbers; the rest goes to parseExtra. For
   * "w n x 2 @ ~ 1 0 5": two pointers, sense count 1, marker id 0, one frame from 5. Missing tokens
   * leave fields as they were; a non-numeric count throws from the constructor.
   */
  private void parseLine(String chunk) {
    StringTokenizer st = new StringTokenizer(chunk);
    if (st.hasMoreTokens()) {
      word = st.nextToken();
    }
    if (st.hasMoreTokens()) {
      this.setTypeFromCode(st.nextToken());
    }
    if (st.hasMoreTokens()) {
      st.nextToken();
    }
    if (st.hasMoreTokens()) {
      formCount = Integer.parseInt(st.nextToken());
    }
    // If the line ends early, fewer symbols than formCount are stored, with no error.
    for (int i = 0; i < formCount; i++) {
      if (st.hasMoreTokens()) {
        String symbol = st.nextToken();
        pointers.add(new SymbolHolder(symbol));
      }
    }
    if (st.hasMoreTokens()) {
      setSenseCount(Integer.parseInt(st.nextToken()));
    }
    if (st.hasMoreTokens()) {
      setMarkerId(Integer.parseInt(st.nextToken()));
    }
    // The frame count is taken from the sense count.
    for (int i = 0; i < getSenseCount(); i++) {
      if (st.hasMoreTokens()) {
        // Each frame number is read as a long offset and resolved using the type just parsed from
        // the line.
        long value = Long.parseLong(st.nextToken());
        String parseWord = LinkBuilder.readDataLine(getType(), value);
        frames.add(new SynsetParser(parseWord));
      }
    }
    // The tokenizer is handed over positioned just after the last frame number.
    parseExtra(st);
  }

  private void setTypeFromCode(String code) {
    // Only the first character counts, so "adj" maps to adjective here although getPosIndex
    // accepts only the exact single letter.
    switch (code.charAt(0)) {
      case 'n':
        type = BaseWord.NOUN_TYPE;
        break;
      case 'v':
        type = BaseWord.VERB_TYPE;
        break;
      case 'a':
        type = BaseWord.ADJECTIVE_TYPE;
        break;
      case 'r':
        type = BaseWord.ADVERB_TYPE;
        break;
      default:
        type = BaseWord.UNKNOWN_TYPE;
    }
  }

  public static boolean isPosTag(String chunk) {
    boolean result = false;
    if ("n".equals(chunk)) {
      result = true;
    } else if ("v".equals(chunk)) {
      result = true;
    } else if ("a".equals(chunk)) {
      result = true;
    } else if ("r".equals(chunk)) {
      result = true;
    }
    return result;
  }

  public abstract void parseExtra(StringTokenizer st);

  public abstract String getTypeString();

  public abstract String getPointerDescription(String s);

  public abstract String getPointerCategory(String target);

  public abstract String getPointerName(String s);
}
