/*
 * Mutable holder for one DOM Element, which may be null and can be replaced through setElement.
 */
package unnamed;

import org.w3c.dom.Element;

/**
 * holder of an Element
 */
public class ElementHolder2 {

    private Element element = null;

    public ElementHolder2(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }
}
