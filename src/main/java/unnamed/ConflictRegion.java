package unnamed;

/**
 * A titled region of text with start, middle and end offsets.
 */
public interface ConflictRegion {
  /**
   * Tag strings for the region as a whole and for each of its three offsets.
   */
  public static final String CONFLICT_TAG = "conflict";
  public static final String START_TAG = "start";
  public static final String MIDDLE_TAG = "middle";
  public static final String END_TAG = "end";
  public static final int DEFAULT_LIMIT = 30;
  public static final int MIN_INDEX = 0;
  public static final int MAX_INDEX = 99;

  /**
   * Sets a short description of what the problem is.
   */
  void setTitle(String title);

  /**
   * Sets the beginning highlighted region.
   */
  void setStart(int offset);

  /**
   * Sets the end highlighted region.
   */
  void setEnd(int offset);

  /**
   * Sets the center highlighted region.
   */
  void setMiddle(int offset);

  /**
   * Gets the beginning highlighted region's offset.
   */
  int getStart();

  /**
   * Gets the middle highlighted region's offset.
   */
  int getMiddle();

  /**
   * Gets the ending highlighted region's offset.
   */
  int getEnd();
}
