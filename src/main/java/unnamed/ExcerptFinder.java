package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Object that searches descriptions of elements
 * and provides a list of matching chunks of text.
 */
public class ExcerptFinder implements SearchProvider {

  /** How many characters to include from the search hit onwards. */
  private static final int EXCERPT_LENGTH = 60;

  /** Document in which to search. */
  private Element root;

  /** String to search for. */
  private String target = null;

  /** Whether to make the search case sensitive. */
  private boolean matchCase;

  /** Whether to match whole words only. */
  private boolean wholeWord;

  /** Decides which elements are searched. */
  private final TreeLabels filter;

  /**
   * Default constructor.
   */
  public ExcerptFinder() {

    // Both options start off. The filter is fixed for the life of this finder.
    setMatchCase(false);
    setWholeWord(false);
    filter = new TreeLabels();
  }

  /**
   * Sets the starting point of the search.
   * @param rootElement  An Xml Element.
   */
  public void setRoot(final Element rootElement) {
    if (rootElement == null) {
      throw new IllegalArgumentException("root is null.");
    }
    this.root = rootElement;
  }

  /**
   * @return A list of search results, i.e. chunks of text
   * matching the search target.
   * Call setRoot() and setTarget() first.
   */
  public List findExcerpts() {

    if (root == null) {
      throw new IllegalStateException("Need to call setRoot() first.");
    }
    if (target == null) {
      throw new IllegalStateException("Need to call setRoot() first.");
    }
    List excerpts = new ArrayList();
    // An empty target returns an empty list before any searching.
    if (target.equals("")) {
      return excerpts;
    }
    TextFinder finder = new TextFinder();
    finder.setMatchCase(matchCase);
    finder.setWholeWords(wholeWord);
    finder.setTarget(target);
    List descriptions = getDescriptions(root);

    // One editor instance is reused to turn every description into plain text.
    EditorComponent xEditor = new RichTextPanel();
    Iterator i = descriptions.iterator();

    while (i.hasNext()) {
      Element element = (Element) i.next();


      Element parent = (Element) element.getParentNode();
      // Descriptions under an element the filter hides are skipped.
      if (!filter.isVisible(parent)) {
        continue;
      }
      String description = XmlUtils.getChildText(parent, "description");
      // A description shorter than the target cannot contain it.
      if (description == null
        || description.length() < target.length()) {
        continue;
      }

      xEditor.setText(description);
      description = xEditor.getDocumentText();
      // Carriage returns are removed before the text is both searched and excerpted, so hit
      // locations and excerpts refer to the same string.
      description = description.replace("\r", "");
      finder.setText(description);
      boolean finished = false;
      while (!finished) {
        // Each pass searches from one character after the finder's current location. The loop ends
        // only when findNext() returns a negative value.
        finder.setLocation(finder.getLocation() + 1);
        int location = finder.findNext();
        if (location >= 0) {
          String text = excerptAround(description, location,
            EXCERPT_LENGTH);

          SearchResult result
            = new SearchResult(parent, location, target,
            text);
          excerpts.add(result);
        } else {
          finished = true;
        }
      }
    }


    return excerpts;

  }

  /**
   * Sets the text to search for.
   * @param targetText  A string to search for.
   */
  public void setTarget(final String targetText) {
    this.target = targetText;
  }

  /**
   * Causes the program to match case.
   * @param b  Whether to match case or not.
   */
  public void setMatchCase(final boolean b) {
    matchCase = b;
  }

  /** Causes the program to match the search target only where
   * it is a whole word on its own and not part of another.
   * @param b  Whether to use the whole word property or not.
   */
  public void setWholeWord(final boolean b) {
    wholeWord = b;
  }

  /**
   * @param elements  an Xml DOM Element of one of the main element collections.
   * @return A list of description elements.
   */
  private List getDescriptions(final Element elements) {
    return XmlUtils.getAllDescendents(elements, "description");
  }

  /**
   * Returns a short text starting at the given location.
   * @param sourceText  The text from which to select the short text.
   * @param location  The location where the short text starts.
   * @param length  The maximum number of chars to include.
   * @return  The part of the text from the location onwards.
   */
  private String excerptAround(final String sourceText, final int location, final int length) {
    String excerpt = "";
    int start = location;
    if (sourceText.length() > 0) {
      // The end is capped at the text length: location 10 in a 40-character text gives
      // substring(10, 40), not 10 to 70. A location past the text length makes substring() throw.
      int end = location + length < sourceText.length()
        ? location + length : sourceText.length();
      excerpt = sourceText.substring(start, end);
    }
    return excerpt;
  }
}
