package unnamed;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

/** Identifies a Xml Search hit.
 * This holds information about one match found
 * in the text of an element. */
public class SearchResult {

  /**
   * The XML element holding the text of the hit.
   */
  private Element element = null;

  /** The location within this element's text where the hit starts.
   */
  private int location = -1;

  /** Holds a piece of text around the found text. */
  private String text;

  /** The chars being searched. */
  private String target = null;

  /** Default constructor. */
  public SearchResult() {
  }

  /** Constructor where all field are supplied.
   * @param xElement  Where the search target was found.
   * @param xLocation  Where within the element was the search target found.
   * @param targetText  The thing being searched for.
   * @param excerpt  Some text from around the search hit.
   */
  public SearchResult(final Element xElement, final int xLocation,
                      final String targetText, final String excerpt) {
    this.element = xElement;
    this.location = xLocation;
    this.target = targetText;
    this.text = excerpt;
  }

  /**
   * @return The element.
   */
  public Element getElement() {
    return element;
  }

  /**
   * @param xElement  The element to set.
   */
  public void setElement(final Element xElement) {
    this.element = xElement;
  }

  /**
   * @return The location.
   */
  public int getLocation() {
    return location;
  }

  /**
   * @param i  The location to set.
   */
  public void setLocation(final int i) {
    this.location = i;
  }

  /**
   * @return the text around the hit.
   */
  public String getText() {
    return text;
  }

  /**
   * @return The search result in text form.
   */
  @Override
  public String toString() {
    // Gives for example '[Character 5] some text...'. A scene's label is preceded by its parent's
    // label.
    String prefix = describeContext(element);
    return prefix + " " + getText() + "...";
  }

  /**
   * @param xElement  The XML element for which context is sought.
   * @return a string describing the container element e.g. [Character 5].
   */
   private String describeContext(final Element xElement) {
    String context = describeNode(xElement);
    if (ElementTypes.isScene(xElement)) {
      // The scene's ordinal counts only siblings within one parent, so numbers repeat across
      // parents. Adding the parent's label tells them apart.
      Element parent = (Element) xElement.getParentNode();
      context = describeNode(parent) + " " + context;
    }

     return context;
  }

  /**
   * @param xElement  The XML element for which context is sought.
   * @return The name of a node, e.g. Description, with an ordinal.
   */
  private String describeNode(final Element xElement) {
    // Only the first letter is upper-cased, and the ordinal counts siblings that share the node
    // name.
    String nodeName = TextUtils.upperCaseStart(xElement.getNodeName());
    if (!xElement.getNodeName().equals(XmlNodeType.overview.getNodeName())) { //Overview gets no ordinal
     nodeName +=  " " + getSiblingIndex(xElement);
   }
    return "[" + nodeName + "]";
  }

  /** @param s  The text around the hit. */
  public void setText(final String s) {
    this.text = s;

  }

  /**
   * @param xElement  The Xml element.
   * @return  If (say) the search target is the fifth character, then it returns 5.
   */
  private int getSiblingIndex(final Element xElement) {
    assert xElement != null;
    // The parent must be an Element. For the document element, getParentNode() returns the
    // Document, and this cast throws ClassCastException.
    Element parent = (Element) xElement.getParentNode();
    assert parent != null;
    List children = XmlUtils.getChildren(parent, xElement.getNodeName());
    Iterator i = children.iterator();
    // Ordinals start at 1 among siblings with the same node name, so the third character element
    // under its parent gives 3. A result of 0 means the element was not found among them.
    int index = 1;
    while (i.hasNext()) {
      Element child = (Element) i.next();
      if (child.equals(xElement)) { //This assumes no duplicates!
        return index;
      }
      index++;

    }
    return 0;
  }

  /**
   * @return The target.
   */
  public String getTarget() {
    return target;
  }

  /**
   * @param s  The target to set.
   */
  public void setTarget(final String s) {
    this.target = s;
  }

}
