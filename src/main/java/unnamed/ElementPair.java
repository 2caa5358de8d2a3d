package unnamed;

import org.w3c.dom.Element;

/**
 * Stores an Element reference and a second Element reference.
 *
 * @see ElementWrapper
 */
public class ElementPair extends ElementWrapper {
    /**
     * Set independently of the wrapped element, and may be null; no check is made.
     */
    private Element secondaryElement = null;

public ElementPair( Element newElement, Element proxy ) {
    super( newElement );
    setSecondaryElement( proxy );
    }       // end of constructor


public Element getSecondaryElement()
    {
    return secondaryElement;
    }

public void setSecondaryElement( Element newProxy )
    {
    this.secondaryElement = newProxy;
    }
}   // end of class
