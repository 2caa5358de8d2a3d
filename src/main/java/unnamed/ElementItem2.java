/*
 * Wraps an XML element, or a plain label with no element, as a list entry whose display text is
 * cut to 36 characters.
 */
package unnamed;

import org.w3c.dom.Element;

class ElementItem2 {

    private final Element element;

    private final String text;

    final ElementChooser owner;

    public ElementItem2(final ElementChooser newOwner,
	    final String newToString) {
	this.owner = newOwner;
	element = null;
	text = newToString;
    }

    public ElementItem2(final ElementChooser newOwner,
	    final Element newElement) {
	this.owner = newOwner;
	this.element = newElement;
	// The title is fetched once here, so later changes to the element leave the shown text as it
	// was.
	text = newOwner.delegate.getTitle(this.element);
    }

    Element getElement() {
	return element;
    }

    @Override
    public String toString() {
	final int maxLength = 36;
	String result = text;
	if (result.length() > maxLength) {
	    // A 40-character title shows as its first 33 characters plus three dots, 36 in all.
	    result = result.substring(0, maxLength - 3) + "...";
	}
	return result;
    }
}
