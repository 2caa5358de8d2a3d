package unnamed;

import java.awt.Color;

import persistence.PersistentSettings;

/**
 * A collection of global methods that are used by various parts of the application, but don't have any specific place to live.
 *
 */

public final class CommonUtils {

  /**
   *
   * @return the modifier for keyboard shortcuts in this system
   */

  public static String getShortcutModifier() {
    // The shortcut label follows isMac(), so any machine whose os.name lacks "Mac" gets "CTRL".
    return CommonUtils.isMac() ? "CMD" : "CTRL";
  }

  /**
   * Prevent construction of this class
   */
  private CommonUtils() {
    super();
  }

  /**
   * Determine if the current OS is Linux
   *
   * @return true if the OS is Linux, false otherwise
   */
  public static boolean isLinux() {
    // The match is a case-sensitive substring test on os.name, so only names containing "Linux"
    // with that exact capitalization count.
    return System.getProperty("os.name").contains("Linux");
  }

  /**
   * Determine if the current OS is Windows
   *
   * @return true if the OS is Windows, false otherwise
   */
  public static boolean isWindows() {
    return System.getProperty("os.name").contains("Windows");
  }

  /**
   * Determine if the current OS is Macintosh
   *
   * @return true if the OS is Mac, false otherwise
   */
  public static boolean isMac() {
    return System.getProperty("os.name").contains("Mac");
  }

  /**
   * Find the host operating system's word for the command that quits the application
   *
   * @return "quit" on a Mac, "exit" otherwise
   */
  public static String getQuitCommand() {
    // Lower-case word for use inside sentences; getQuitLabel() gives the capitalized form for
    // menus.
    return CommonUtils.isMac() ? "quit" : "exit";
  }
  /**
   * Get the name for the command to exit the application as the host operating system calls it
   *
   * @return the Mac or Windows label the named action
   */
  public static String getQuitLabel() {
    return CommonUtils.isMac() ? "Quit" : "Exit";
  }

  /**
   * Get a string of spaces for tab characters. The width is read from the settings and kept between 0 and 80.
   *
   * @return a String of spaces the length of a tab
   */
  public static String getTabSpaces() {
    // The stored width is clamped to 0..80 before use. For example, -3 gives an empty string and
    // 100 gives 80 spaces.
    int tabChars = PersistentSettings.getInt("TAB_WIDTH", Defaults.TAB_WIDTH_DEFAULT);
    if (tabChars < 0) {
      tabChars = 0;
    }
    if (tabChars > 80) {
      tabChars = 80;
    }
    String tabSpaces = "";
    for (int idx = 0; idx < tabChars; idx++) {
      tabSpaces += " ";
    }
    return tabSpaces;
  } // ------------------------------------------------------------------ //

  /**
   *
   * @param text
   *          any string or null
   * @return true if text is not null and has at least one character
   */
  public static boolean textHasContent(final String text) {
    // An empty string counts as no content, the same as null.
    return (text != null) && (text.length() > 0);
  }

  /**
   * @param value
   *          value to check
   * @param low
   *          low of range
   * @param high
   *          high of range
   * @return true if (low &lt;= value &lt;= high)
   */
  public static boolean isInRange(int value, int low, int high) {
    // Both ends are inclusive and low == high is allowed. For example, isInRange(5, 5, 5) is true
    // and isInRange(1, 3, 2) throws.
    if (low > high) {
      throw new IllegalArgumentException("Low " + " '" + low + "'" + " is greater than" + " high" + " '" + high + "'");
    }
    return (value >= low) && (value <= high);
  }

  /**
   *
   * @param line
   *          a line of text
   * @return the text wrapped in straight quotes ('line')
   */
  public static String quote(final String line) {
    return "'" + line + "'";
  }

  /**
   * Convert a Java sRGB Color to a 6-digit hex string
   * <p>
   * Example: ff0000 for red, 0000ff for blue, etc. There is no alpha channel.
   *
   * @param color
   *          a Java sRGB color
   * @return a six-digit hex value representation of the color
   */
  public static String toHex(final Color color) {
    // Each channel is written as exactly two lower-case digits. For example, Color(255, 10, 0)
    // gives "ff0a00". Alpha is dropped.
    return "" + toHexByte(color.getRed()) + toHexByte(color.getGreen()) + toHexByte(color.getBlue());
  }

  // --------------------------------------------------------------- //

  /**
   * Given a byte given as an integer, convert it to two-charcter hex format. This will have a leading zero if needed,
   * so the resulting string is always two characters: a hexidecimal representation between "00" and "ff".
   *
   * @param value
   *          an int (must be 0-255)
   * @return a two-character hex representation of that byte
   */
  private static String toHexByte(final int value) {
    String valueAsHex = Integer.toHexString(value);
    // Integer.toHexString gives one digit below 16, so it is padded. For example, 10 gives "a",
    // then "0a". Values outside 0..255 do not give two digits.
    if (value < 16) {
      valueAsHex = "0" + valueAsHex;
    }

    return valueAsHex;
  }

  // ------------------------------------------------ //

  /**
   * average two colors.
   *
   * @param first
   * @param second
   * @return a new color. the average of the two arguments
   */

  public static Color blendColors(final Color first, final Color second) {
    // Integer division rounds down, so blending 255 with 0 gives 127, not 128.
    final int red = (first.getRed() + second.getRed()) / 2;
    final int green = (first.getGreen() + second.getGreen()) / 2;
    final int blue = (first.getBlue() + second.getBlue()) / 2;
    return new Color(red, green, blue);
  }

  /**
   * @param color
   *          a color
   * @return a new color that is the exact opposite of that color
   */
  public static Color invertColor(final Color color) {
    // Each channel becomes 255 minus itself. For example, (10, 200, 255) becomes (245, 55, 0).
    final int invertedRed = Math.abs(255 - color.getRed());
    final int invertedGreen = Math.abs(255 - color.getGreen());
    final int invertedBlue = Math.abs(255 - color.getBlue());
    return new Color(invertedRed, invertedGreen, invertedBlue);
  }

  /**
   * Pause the application for a given interval.
   *
   * @param ms
   *          number of milliseconds to wait (throws if &lt;= 0)
   */
  public static void pause(final long ms) {
    // Zero and negative delays are rejected rather than returning at once.
    if (ms <= 0) {
      throw new IllegalArgumentException("Cannot set delay of " + ms + " mS");
    }
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      // An interrupt ends the sleep early and is only printed; the caller is not told.
      e.printStackTrace();
    }
  }

  /**
   * Get the current memory held by the runtime
   *
   * @return the value java.lang.Runtime reports as total memory
   */
  public static long getTotalMemory() {
    return Runtime.getRuntime().totalMemory();
  }

  /**
   *
   * @return the approximate largest amount of memory java will allocate for this program
   */
  public static long getMaxMemory() {
    return Runtime.getRuntime().maxMemory();
  }

  /**
   * @return the amount of memory free as reported by java runtime's "freeMemory" method.
   */
  public static long getFreeMemory() {
    return Runtime.getRuntime().freeMemory();
  }

  /**
   * Returns the amount of memory used by the JVM, in bytes. This is just the total minus free
   *
   * @return current memory used
   */
  public static long getUsedMemory() {
    // Total and free are read in two separate calls. For example, 256 MB total with 100 MB free
    // reports 156 MB.
    long used = getTotalMemory() - getFreeMemory();
    return used;

  }

  /**
   * Add a path to the persistent list of recent files
   *
   * @param path
   *          location of a file, may be a story file. if not a story file, ignore it.
   */

  public static void addRecentFile(final String path) {
    assert path != null;
    // Only paths ending in the story file extension reach the list; any other path is dropped
    // silently.
    if (hasRecentFileExtension(path)) {
      new RecentFileList("RECENT_FILES").add(path);
    }
  }

  /**
   *
   * @param path
   *          may or may not have the story file extension
   * @return true if it has the story file extension, false otherwise
   */

  public static boolean hasRecentFileExtension(final String path) {
    assert path != null;
    // endsWith is case-sensitive, so an extension in different capitals does not match.
    return path.endsWith(AppPaths.getStoryExtension());
  }

  /**
   *
   * @return the ideal row height for a menu or tree components based on currently set text size (or icon size if that's bigger)
   */
  public static int getRowHeight() {
    int iconSize = PersistentSettings.getInt("ICON_SIZE", 24);
    // Text rows need 12 pixels on top of the font size. With the defaults, the text gives 36 and
    // the icon gives 24, so 36 is returned.
    int textSize = 12 + (PersistentSettings.getInt("SCREEN_FONT_CONTROL_TEXT_SIZE", 24));
    return (iconSize > textSize) ? iconSize : textSize;
  }

} // ----------------------------- end of CommonUtils ----------------------------- //
