/*
 * Subclass of ElementWrapper whose only member passes the element to the parent constructor.
 */
package unnamed;

import org.w3c.dom.Element;

public class ElementWrapper2 extends ElementWrapper{
    public ElementWrapper2(Element element) {
        super(element);
    }
}
