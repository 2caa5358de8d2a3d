package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * One personality trait of a character: its name and its strength from 0 to 100, read from a
 * trait element.
 */
public class Trait {
	private final Element element;
	private final String name;
	private final int value;

	public Trait(Element element) {
		this.element = element;
		name = XmlUtils.getText(element, "name").trim();
		value = XmlUtils.getInt(element, "value");
	}

	public Element getElement() {
		return element;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	/**
	 * For example "Shy: 70".
	 */
	@Override
	public String toString() {
		return name + ": " + value;
	}
}
