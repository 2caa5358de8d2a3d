package unnamed;

import org.w3c.dom.Element;

/**
 * Interface for storing and finding elements of an XML document by key name
 */
public interface ElementStore {
    /**
     * Store supplied element for later retrieval using specified name
     *
     * @param element Element to be stored
     * @param name Name to be used as key for storing element
     */
    public void put(Element element,String name);
    /**
     * Find element by the supplied key name.
     *
     * @param name Name of element to retrieve
     * @return Element matching the supplied name
     */
    public Element find(String name);
}
