/*
 * Reads and writes an element's identifyingColor child as a color.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class IdentifyingColorHolder implements Colorable {

	/** Element holding the identifying color */
	private Element _element = null;

	public IdentifyingColorHolder(Element element) {
		_element = element;
	}

	public Color getColor() {
		List colorElements = XmlUtils.getAllDescendents(_element, "identifyingColor");
		// Returns null when no identifyingColor descendant exists at any depth; otherwise returns
		// the color read under the element.
		return colorElements.isEmpty() ? null : XmlUtils.getColor(_element, "identifyingColor");
	}

	public void setColor(Color symbolColor) {
		XmlUtils.setColor(_element, "identifyingColor", symbolColor);
	}

}
