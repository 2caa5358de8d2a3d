package unnamed;

import java.util.Comparator;

/**
 * Represents a spelling suggestion.
 */
public class Suggestion implements Comparator {

  /**
   * Null when built with the no-argument constructor, and toString then returns null.
   */
  private String word;
  private int score;

  /**
   * Instantiates a new Suggestion.
   */
  public Suggestion() {
  }

  /**
   * Instantiate a new Suggestion.
   *
   * @param word the word.
   */
  public Suggestion(String word) {
    this.word = word;
    score = 0;
  }

  /**
   * Instantiate a new Suggestion.
   *
   * @param word  the word.
   * @param score value.
   */
  public Suggestion(String word, int score) {
    this.word = word;
    this.score = score;
  }

  /**
   * Compares 2 Objects and returns an int based on which is larger.
   * <p>
   * This method compares the scores or values of each Suggestion and
   * returns the following:
   * <br>-1 first score is less than the second
   * <br>0 the scores are equal
   * <br>+1 the first score is greater
   */
  public int compare(Object o1, Object o2) {
    // Orders by score ascending, and ties compare equal whatever the words. Any argument that is
    // not a Suggestion throws ClassCastException.
    if (((Suggestion) o1).getScore() < ((Suggestion) o2).getScore()) return -1;
    if (((Suggestion) o1).getScore() == ((Suggestion) o2).getScore()) return 0;
    return 1;
  }


  //
  // Getters for Suggestion properties.
  //

  public String getWord() {
    return word;
  }

  public int getScore() {
    return score;
  }

  @Override
  public String toString() {
    return word;
  }
}
