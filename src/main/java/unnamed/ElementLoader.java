package unnamed;

import org.w3c.dom.Element;

/**
 * Something that shows the element chosen by the user.
 */
public interface ElementLoader {

	void loadFromElement(Element element);
}
