package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Sorts event elements by end date, earliest first. Events without an end date go last.
 */
public class EndDateAscendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		Event event1 = new Event((Element) o1);
		Event event2 = new Event((Element) o2);
		return ElementComparator.compareDates(event1.getEndDate(), event2.getEndDate(), true);
	}
}
