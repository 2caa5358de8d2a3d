/*
 * Adds nothing to ElementWrapper beyond a public constructor that passes the element through.
 */
package unnamed;

import org.w3c.dom.Element;

public class XmlDataItem extends ElementWrapper  {

	public XmlDataItem(Element _element) {
		super(_element);
	}

}
