package unnamed;

import org.w3c.dom.Element;

/**
 * Wraps an Element so that it can be recognised and cast as an ElementItem.
 * @see Element
 */
public class ElementItem extends ElementWrapper
{
    public ElementItem(Element parent)
    {
        // Adds nothing to ElementWrapper; only the type differs.
        super(parent);
    }
}
