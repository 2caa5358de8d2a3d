/*
 * Element wrapper whose constructor only passes the DOM element to ElementWrapper.
 */
package unnamed;

import org.w3c.dom.Element;

public class XmlElementNode extends ElementWrapper {

    public XmlElementNode(Element theElement) {
        super(theElement);
    }
}
