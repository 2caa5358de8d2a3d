package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Sorts character elements A to Z by last name, ignoring case. Characters without a last name go
 * last.
 */
public class LastNameAscendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		String name1 = XmlUtils.getText((Element) o1, "lastName");
		String name2 = XmlUtils.getText((Element) o2, "lastName");
		return DisplayNameAscendingComparator.compareNames(name1, name2);
	}
}
