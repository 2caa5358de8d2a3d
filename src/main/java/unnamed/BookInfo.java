/*
 * Wraps one DOM element that describes a book and exposes its url, ISBN, publication date,
 * publisher, title and author as string properties. Each getter and setter passes the wrapped
 * element and a fixed child tag name to XmlUtils, so reads and writes go straight to the DOM and
 * this object keeps no copy of any value. The constructor rejects a null element, and setElement
 * changes the target of every later accessor.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Proxy for managing a book information node.
 */
public class BookInfo {

    /**
     * The one piece of state; every accessor below reads or writes through it.
     */
    private Element element = null;

    /**
     * Child tag names looked up under the wrapped element by the accessors.
     */
    private static final String URL_TAG = "url";
    
    private static final String ISBN_TAG = "isbn";
    
    private static final String PUBLICATION_DATE_TAG = "publication_date";
    
    private static final String PUBLISHER_TAG = "publisher";
    
    private static final String TITLE_TAG = "title";
    
    private static final String AUTHOR_TAG = "author";

    private static final String AUTHOR_TAG_ALT = "author";
    
    /**
     * Wrapper constructor.
     * 
     * @param node Element to wrap.
     */
    public BookInfo(final Element node) {
        // Fails at construction rather than on the first accessor call; the message reads
        // 'Element' is null.
        requireNotNull("Element", node);
        
        this.element = node;  
    }
    
    /**
     * Arg checking method.
     *
     * @param fieldName Field name to display in message.
     * @param value Value check for null.
     */
    private void requireNotNull(final String fieldName, final Object value) {
        if (value == null) {
            throw new IllegalArgumentException("'" + fieldName + "' is null");
        }
    }

    /**
     * Returns the element held inside the wrapper.
     * @return The wrapped element.
     */
    public Element getElement() {
        return element;
    }

    /**
     * Sets the wrapped element.
     * @param element The element to set.
     */
    public void setElement(Element element) {
        // Later getters and setters act on the new element; values written to the old one stay in
        // that element.
        this.element = element;
    }

    public String getUrl() {
        // Reads the text of the url child of the wrapped element through XmlUtils; each other
        // getter follows the same pattern with its own tag.
        return XmlUtils.getText(element, URL_TAG);
    }

    public void setUrl(String value) {
        // Writes into the DOM at once; nothing is buffered here, so no save step is needed on this
        // object.
        XmlUtils.setText(element, URL_TAG, value);
    }

    public String getIsbn() {
        return XmlUtils.getText(element, ISBN_TAG);
    }

    public void setIsbn(String value) {
        XmlUtils.setText(element, ISBN_TAG, value);
    }

    public String getPublicationDate() {
        return XmlUtils.getText(element, PUBLICATION_DATE_TAG);
    }

    public void setPublicationDate(String value) {
        XmlUtils.setText(element, PUBLICATION_DATE_TAG, value);
    }

    public String getPublisher() {
        return XmlUtils.getText(element, PUBLISHER_TAG);
    }

    public void setPublisher(String value) {
        XmlUtils.setText(element, PUBLISHER_TAG, value);
    }

    public String getTitle() {
        return XmlUtils.getText(element, TITLE_TAG);
    }

    public void setTitle(String value) {
        XmlUtils.setText(element, TITLE_TAG, value);
    }

    public String getAuthor() {
        return XmlUtils.getText(element, AUTHOR_TAG);
    }

    public void setAuthor(String value) {
        XmlUtils.setText(element, AUTHOR_TAG, value);
    }

    public String getAuthorName() {
        return XmlUtils.getText(element, AUTHOR_TAG_ALT);
    }

    public void setAuthorName(String value) {
        XmlUtils.setText(element, AUTHOR_TAG_ALT, value);
    }

}
