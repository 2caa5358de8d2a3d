package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * An idea backed by an XML element with a title, a description and an id.
 */
public class Idea implements Describable, ElementDisplayable {

  private String title = null;
  private String description = null;
  private long id = 0L;

  private Element element = null;

  /**
   * The user's idea.
   *
   * @param element the connected element containing the details.
   */
  public Idea(Element element) {
    // All cached fields are loaded from the element here.
    setElement(element);
  }

  public Element getElement() {
    return element;
  }

  public void setElement(Element element) {
    this.element = element;
    title = XmlUtils.getSingleLineText(this.element, "title");
    description = XmlUtils.getChildText(this.element, "description");
    id = XmlUtils.getLong(this.element, "id");
    // A negative id is rejected when the element is attached.
    ElementTypes.requireNonNegative(id);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    // Each setter writes through to the element, so the cache and the XML stay in step.
    XmlUtils.setText(element, "title", title);
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
    XmlUtils.setText(element, "description", this.description);
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
    XmlUtils.setLong(element, "id", this.id);
  }

  /**
   * Returns the node name of an idea.
   */
  public String getDisplayName() {
    // The display name and the short name are the same node name.
    return XmlNodeType.idea.getNodeName();
  }

  /**
   * Returns the node name of an idea.
   */
  public String getShortName() {
    return XmlNodeType.idea.getNodeName();
  }

  public String getDescriptionText() {
    // Always empty for an idea.
    return "";
  }

  public boolean isSelectable() {
    // Selectable when either the title or the description has non-blank text.
    boolean selectable = false;
    if (getTitle().trim().length() > 0) {
      selectable = true;
    } else if (getDescription().trim().length() > 0) {
      selectable = true;
    }
    return selectable;
  }

  public String getSummary2() {
    return TextMarkup.expandedText(getDescription());
  }
}
