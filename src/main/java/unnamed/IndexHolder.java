package unnamed;

/**
 * Keeps an index attached to something so it can be used to acquire the corresponding object in some ordered
 * sequence if the object can't easily hold its own position, or cannot retrieve it on its own.
 *
 */
public class IndexHolder {
  /**
   * A value indicating that someone forgot to set the index.
   */

  public static final int NO_INDEX = -1;
  /**
   * Starts at NO_INDEX; setIndex may later store null as well as any int.
   */
  private Integer index = NO_INDEX;

  /**
   * Create with an index value
   *
   * @param index
   *          the index to hold.
   */
  public IndexHolder(final Integer index, final boolean flagged) {
    // Field initializers run before the constructor body whatever their textual position, so this
    // assignment overrides flagged = false further down.
    this.flagged = flagged;
    setIndex(index);
  }

  /**
   * Create with an index value.
   *
   * @param index
   *          the index to hold
   */

  public IndexHolder(final Integer index) {
    this(index, false);
  }

  /**
   * Create an index holding an invalid value.
   *
   */

  public IndexHolder() {
    this(NO_INDEX, false);
  }

  /**
   * The initializer runs before every constructor body, and each constructor then sets the value
   * explicitly.
   */
  private boolean flagged = false;

  // ----------------------------------- //

  /**
   *
   * @return the held value, may be null or invalid if caller forgot to set it
   */

  public final Integer getIndex() {
    return index;
  }

  /**
   * Set the index to the given value
   *
   * @param index
   *          a new value
   */

  public final void setIndex(final Integer index) {
    this.index = index;
  }

  public boolean isFlagged() {
    return flagged;
  }

} // ------------------------------ end of class IndexHolder ------------------------------ //
