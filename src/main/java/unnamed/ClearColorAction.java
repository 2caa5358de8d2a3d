/*
 * When triggered, removes the identifyingColor child from the given element and announces the
 * change on the event bus.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

class ClearColorAction extends AbstractAction {

	private Element _element = null;

	public ClearColorAction(Element element) {
		assert element != null;
		_element = element;
	}

	public void actionPerformed(ActionEvent e) {
		Element colorElement = XmlUtils.getFirstChild(_element, "identifyingColor");
		// With no color child present, nothing is removed and no event is published.
		if (colorElement != null) {
			_element.removeChild(colorElement);
			// fire two events, one for parent and one for current
			EventBus.publish(new ElementEvent((Element) _element.getParentNode()));
			EventBus.publish(new ElementEvent(_element));
		}
	}
}
