package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Orders a set of events in descending order. This functionality is needed for
 * sorting events by date.
 * 
 *
 */
public class RelationshipOrderComparator implements Comparator
{
	/**
	 * Compares two events and reports in descending order, so that
	 * later events come first.
	 * 
	 * @param obj0 first event
	 * @param obj1 second event
	 * @return 0 if equal or both have no date, a positive number if first occurs before second or
	 * only the second has no date, and a negative value if first occurs after second or only the
	 * first has no date.
	 */
	public int compare(Object obj0, Object obj1) {
		
		Event lhs = new Event((Element) obj0);
		Event rhs = new Event((Element) obj1);
		
		// A missing right date returns +1 unless the left date is missing too.
		if (rhs.getDate() == null) {
			return lhs.getDate() == null ? 0 : +1;
		}
		int result = 0; 
		// A missing left date with a dated right side returns -1.
		if (lhs.getDate() == null) {
			return -1;
		}
		if (lhs.getDate() != null) {
			// Earlier dates sort after later ones. A left date of 2001 against a right date of
			// 2005 returns +1.
			if (lhs.getDate().isBefore(rhs.getDate())) {
				result = +1;
			} else if (lhs.getDate().isAfter(rhs.getDate())) {
				result = -1;
			}
		}
		return result;
	}
	
}
