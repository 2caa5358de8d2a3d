/*
 * Wraps a DOM element and reads and writes four child text values by tag name: the text, the start
 * page, the end page and a reference number. Every getter and setter goes through XmlUtils on the
 * same element, so changes land directly in the DOM.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Wraps a DOM element holding a text with its page range and reference number
 */
public class TextElement {

    /**
     * Never null after construction, because setElement rejects null.
     */
    private Element element = null;
    private static final String TEXT_TAG = "TEXT";
    private static final String PAGE_START_TAG = "PAGE_START";
    private static final String PAGE_END_TAG = "PAGE_END";
    private static final String REFERENCE_NUMBER_TAG = "REFERENCE_NUMBER";

    /**
     * Constructor
     */
    public TextElement(Element element) {
        setElement(element);
    }

    /**
     * Get the wrapped element
     */
    public Element getElement() {
        return element;
    }

    /**
     * Set the wrapped element
     */
    public void setElement(Element element) {
        // Rejecting null here also covers the constructor, which calls this method.
        if (element == null) {
            throw new IllegalArgumentException("Element is null");
        }
        this.element = element;
    }

    /**
     * Text
     */
    public String getText() {
        // Page and reference values are read and written as strings, so nothing checks that they
        // hold numbers.
        return XmlUtils.getText(element, TEXT_TAG);
    }

    public void setText(String text) {
        XmlUtils.setText(element, TEXT_TAG, text);
    }

    /**
     * Start Page
     */
    public String getPageStart() {
        return XmlUtils.getText(element, PAGE_START_TAG);
    }

    public void setPageStart(String text) {
        XmlUtils.setText(element, PAGE_START_TAG, text);
    }

    /**
     * End Page
     */
    public String getPageEnd() {
        return XmlUtils.getText(element, PAGE_END_TAG);
    }

    public void setPageEnd(String text) {
        XmlUtils.setText(element, PAGE_END_TAG, text);
    }

    /**
     * Ref #
     */
    public String getReferenceNumber() {
        return XmlUtils.getText(element, REFERENCE_NUMBER_TAG);
    }

    public void setReferenceNumber(String text) {
        XmlUtils.setText(element, REFERENCE_NUMBER_TAG, text);
    }

    @Override
    public String toString() {
        // Lists and combo boxes that show this object display its TEXT child.
        return getText();
    }
}
