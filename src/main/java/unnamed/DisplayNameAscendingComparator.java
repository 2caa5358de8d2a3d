package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Sorts character elements A to Z by the name the tree shows, ignoring case. Characters without a
 * name go last.
 */
public class DisplayNameAscendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return compareNames(PersonUtils.getDisplayName((Element) o1), PersonUtils.getDisplayName((Element) o2));
	}

	/**
	 * Compares two names A to Z, ignoring case and surrounding spaces; a blank name sorts after any
	 * other.
	 */
	static int compareNames(String name1, String name2) {
		String first = name1.trim().toUpperCase();
		String second = name2.trim().toUpperCase();
		boolean blank1 = first.equals("");
		boolean blank2 = second.equals("");
		if (blank1 || blank2) {
			return blank1 == blank2 ? 0 : (blank1 ? 1 : -1);
		}
		return first.compareTo(second);
	}
}
