/*
 * Wraps a DOM element by passing it to ElementWrapper and adds nothing of its own.
 */
package unnamed;

import org.w3c.dom.Element;

public class ElementNode extends ElementWrapper {

    public ElementNode(Element element) {
        super(element);
    }
}
