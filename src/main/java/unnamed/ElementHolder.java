/*
 * Wraps a single DOM element and rejects null at construction, so getElement never returns null.
 */
package unnamed;

import org.w3c.dom.Element;

public class ElementHolder {
	private Element node = null;

	/**
	 * Constructor.
	 *
	 * @param e
	 */
	public ElementHolder(Element e) {
		super();
		if (e == null) {
			throw new IllegalArgumentException("Node is null");
		}
		this.node = e;
	}

	Element getElement() {
		return this.node;
	}
}
