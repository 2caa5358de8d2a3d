package unnamed;

import org.w3c.dom.Element;

/**
 * Event published when an element is added to the tree, so the tree can expand to it.
 */
public class XmlElementItem extends ElementWrapper {

	/**
	 * Constructs the event with the Element.
	 *
	 * @param element the Element
	 */
	public XmlElementItem(Element element) {
		super(element);
	}
}
