package unnamed;

import org.w3c.dom.Element;

/**
 * Event published when a story element is selected or loaded for editing. It is an ElementItem, so
 * the editors and the main window that follow the current item hear a selection too.
 */
public class ElementEvent extends ElementItem {

	/**
	 * Constructs the event with the Element.
	 *
	 * @param element the Element
	 */
	public ElementEvent(Element element) {
		super(element);
	}
}
