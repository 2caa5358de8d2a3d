package unnamed;

import org.w3c.dom.Element;

import utils.Args;

/**
 * Base Element wrapper. Ensures if Element is set that is
 * not null.
 */
public class ElementWrapper {
    private final Element element;
    
    /** 
     * Creates a new instance of ElementWrapper 
     */
    public ElementWrapper(Element elementIn) {
        // The field is final and checked here, so the wrapped element stays fixed for the object's
        // lifetime.
        Args.checkArgument(elementIn, "Element is null");
        element= elementIn;
    }
    
    /**
     * Gets the element associated with this object
     * @return the element associated with this object
     */
    public Element getElement() {
        return element;
    }

  
}
