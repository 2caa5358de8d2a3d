package unnamed;

import org.w3c.dom.Element;

/**
 * Event published when a story element has been changed and its views should reload it.
 */
public class ElementUpdatedEvent extends ElementWrapper {

	/**
	 * Constructs the event with the Element.
	 *
	 * @param element the Element
	 */
	public ElementUpdatedEvent(Element element) {
		super(element);
	}
}
