package unnamed;

import org.w3c.dom.Element;

/**
 * Event published when the story root is set or changed; carries the new root.
 */
public class ElementSelectedEvent extends ElementWrapper {

	/**
	 * Constructs the event with the Element.
	 *
	 * @param element the Element
	 */
	public ElementSelectedEvent(Element element) {
		super(element);
	}
}
