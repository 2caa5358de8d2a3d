/*
 * Wraps a DOM element and records its node name as the tag at construction; a null element throws
 * NullPointerException there.
 */
package unnamed;

import org.w3c.dom.Element;

public class XmlElementWrapper {

  private Element element = null;
  private String tag = null;

  public XmlElementWrapper(Element element) {
    this.element = element;
    this.tag = this.element.getNodeName();
  }

  public Element getElement() {
    return element;
  }

  /**
   * Leaves tag unchanged, so after this the tag can differ from the new element's node name.
   */
  public void setElement(Element element) {
    this.element = element;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

}
