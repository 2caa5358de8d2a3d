package unnamed;

import org.w3c.dom.Element;

/**
 * Event published when an element's details have been edited.
 */
public class ElementChangedEvent extends ElementWrapper {

	/**
	 * Constructs the event with the Element.
	 *
	 * @param element the Element
	 */
	public ElementChangedEvent(Element element) {
		super(element);
	}
}
