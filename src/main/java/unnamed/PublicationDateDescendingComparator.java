package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Sorts reference elements by publication date, most recent first. References without a date go
 * last.
 */
public class PublicationDateDescendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		ContributorRecord ref1 = new ContributorRecord((Element) o1);
		ContributorRecord ref2 = new ContributorRecord((Element) o2);
		return ElementComparator.compareDates(ref1.getPublicationDate(), ref2.getPublicationDate(), false);
	}
}
