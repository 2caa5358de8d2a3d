package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * One SECTION of a background add-on: its name, title and the text of its items.
 */
public class AddonSection {

	private final Element element;

	public AddonSection(Element element) {
		this.element = element;
	}

	public String getName() {
		return XmlUtils.getText(element, "NAME");
	}

	public String getTitle() {
		return XmlUtils.getText(element, "TITLE");
	}

	/**
	 * @return the TEXT of each ITEM under ITEMS, in file order.
	 */
	public List getItems() {
		List result = new ArrayList();
		for (Iterator it = XmlUtils.getList(element, "ITEMS", "ITEM").iterator(); it.hasNext();) {
			result.add(XmlUtils.getText((Element) it.next(), "TEXT").trim());
		}
		return result;
	}
}
