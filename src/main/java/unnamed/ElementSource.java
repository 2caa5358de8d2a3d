package unnamed;

import org.w3c.dom.Element;

/**
 * Something the user picks an element from.
 */
public interface ElementSource {

	/**
	 * @return the element picked, or null when none is.
	 */
	Element getSelectedElement();
}
