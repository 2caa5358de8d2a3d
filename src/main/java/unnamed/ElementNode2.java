/*
 * Wraps a DOM element, adding nothing to ElementWrapper's own behavior.
 */
package unnamed;

import org.w3c.dom.Element;

public class ElementNode2
    extends ElementWrapper
{
    public ElementNode2(Element node)
    {
        super(node);
    }

}
