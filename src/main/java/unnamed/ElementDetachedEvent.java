package unnamed;

import org.w3c.dom.Element;

/**
 * Event that carries an Element.
 */
public class ElementDetachedEvent extends ElementWrapper {

  /**
   * Constructs the event with the Element.
   *
   * @param detachedElement the Element
   */
  public ElementDetachedEvent(Element detachedElement) {
    // Adds no fields or behaviour of its own.
    super(detachedElement);
  }
}
