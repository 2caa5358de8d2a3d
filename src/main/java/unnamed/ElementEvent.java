package unnamed;

import org.w3c.dom.Element;

/**
 * Event published when a story element is selected or loaded for editing.
 */
public class ElementEvent extends ElementWrapper {

	/**
	 * Constructs the event with the Element.
	 *
	 * @param element the Element
	 */
	public ElementEvent(Element element) {
		super(element);
	}
}
