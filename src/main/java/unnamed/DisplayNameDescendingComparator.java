package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Sorts character elements Z to A by the name the tree shows, ignoring case. Characters without a
 * name go last.
 */
public class DisplayNameDescendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		String name1 = PersonUtils.getDisplayName((Element) o1);
		String name2 = PersonUtils.getDisplayName((Element) o2);
		// Blank names stay last, so only named characters swap order.
		if (name1.trim().equals("") || name2.trim().equals("")) {
			return DisplayNameAscendingComparator.compareNames(name1, name2);
		}
		return DisplayNameAscendingComparator.compareNames(name2, name1);
	}
}
