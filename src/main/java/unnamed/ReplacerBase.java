package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import message.Messages;

import text.TextUtils;

/**
 * Text replacement utility class.
 * Replaces a target in text with a replacement.
 */
public class ReplacerBase extends TextFinder implements DataSource {

  private String replacement = null;

  /**
   * Set the replacement text. Use in conjunction with setLocation().
   *
   * @param str
   */
  @Override
  public void setReplacement(String str) {
    // A null value is rejected.
    if (str == null) {
      throw new IllegalArgumentException("Replacement is null");
    }
    replacement = str;
  }

  /**
   * Replace the target at the current location and set the location to just
   * after the replacement. This sets a negative location if that is past
   * the end of the text.
   */
  @Override
  public void reload() {
    if (getText() == null) {
      throw new IllegalArgumentException("text is null. Call setText() first.");
    }
    if (getReplacement() == null) {
      throw new IllegalArgumentException("Replacement is null. Call setReplacement() first.");
    }
    if (getTarget() == null) {
      throw new IllegalArgumentException("Target is null. Call setTarget() first.");
    }
    // location must come from an earlier find. A negative value means nothing is pending.
    if (location < 0) {
      throw new IllegalStateException("Location is invalid");
    }
    String str = getText();
    // With text "a cat sat", location 2, target "cat" and replacement "dog", the result is "a dog
    // sat" and the next location is 5.
    String newStr = str.substring(0, location) + getReplacement() + str.substring(location + getTarget().length());
    int lastSegmentIndex = location;
    setText(newStr);
    int nextLocation = lastSegmentIndex + getReplacement().length();
    // -1 marks the end, so a replace loop stops here.
    if (nextLocation >= newStr.length()) {
      nextLocation = -1;
    }
    setLocation(nextLocation);
  }

  /**
   * Get the text to put at the target position.
   *
   * @return text from replacement
   */
  public String getReplacement() {
    return replacement;
  }

  /**
   * Get the count of instances of the target that exist in the text. Replace
   * them all.
   */
  public int getCount() {
    if (getText() == null) {
      throw new IllegalArgumentException("text is null. Call setText() first.");
    }
    if (getReplacement() == null) {
      throw new IllegalArgumentException("Replacement is null. Call setReplacement() first.");
    }
    if (getTarget() == null) {
      throw new IllegalArgumentException("Target is null. Call setTarget() first.");
    }

    int replacementCount = 0;

    Pattern pattern;
    String regex = "";
    if (isWholeWords()) {
      regex = translate(TextUtils.makeTextOkForRegexp(getTarget()));
    } else {
      regex = TextUtils.makeTextOkForRegexp(getTarget());
    }
    // Matching is case sensitive only when isMatchCase() is true.
    if (isMatchCase()) {
      pattern = Pattern.compile(regex, Pattern.MULTILINE);
    } else {
      pattern = Pattern.compile(regex, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    }
    Matcher matcher = pattern.matcher(getText());
    int segmentIndex = 0;
    while ((matcher.find(segmentIndex))) {
      int lastFoundIndex = matcher.start();
      // Each search restarts at the end of the last match, so overlapping matches are not counted.
      segmentIndex = Math.max(matcher.end(), lastFoundIndex + 1);
      replacementCount++;
    }
    // Do global replacement
    String newStr = matcher.replaceAll(Matcher.quoteReplacement(getReplacement()));
    // Save the result
    setText(newStr);
    return replacementCount;    // Return how many times was replaced
  }

  /**
   * Replace all occurrences of target word with the replacement word in the
   * text component.
   */
  public int replaceAll(JTextComponent ed) {
    int count = 0;
    int segmentIndex = 0;
    String target = getTarget();
    String replacement = getReplacement();
    try {
      // Carriage returns are removed so offsets found in the text line up with document positions.
      String text = ed.getText().replace("\r", "");
      setText(text);
      setLocation(0);
      while (segmentIndex >= 0) {
        // The document is read again on each pass, because the last replacement changed it.
        String newStr = ed.getText().replace("\r", "");
        segmentIndex = findFrom(newStr, segmentIndex);
        if (segmentIndex >= 0) {
          // Exactly target.length() characters are removed at the found offset, then the
          // replacement goes in at the same place.
          ed.getDocument().remove(segmentIndex, target.length());
          ed.getDocument().insertString(segmentIndex, replacement, null);
          // The search resumes after the inserted text, so a replacement that contains the target
          // is not matched again.
          segmentIndex += replacement.length();
          count++;
        }
      }

    } catch (BadLocationException e) {
      Messages.showError("Failed to replace word at " + segmentIndex + " " + e);
    } catch (Exception e) {
      Messages.showError("Couldn't finish replace all " + segmentIndex + " " + e);
    }
    return count;
  }

}
