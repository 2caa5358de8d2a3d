package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Sorts character elements Z to A by last name, ignoring case. Characters without a last name go
 * last.
 */
public class LastNameDescendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		String name1 = XmlUtils.getText((Element) o1, "lastName");
		String name2 = XmlUtils.getText((Element) o2, "lastName");
		// Blank names stay last, so only named characters swap order.
		if (name1.trim().equals("") || name2.trim().equals("")) {
			return DisplayNameAscendingComparator.compareNames(name1, name2);
		}
		return DisplayNameAscendingComparator.compareNames(name2, name1);
	}
}
