/*
 * Orders DOM elements by the publication date of a ContributorRecord built from each, earlier
 * dates first; equal dates compare as 0.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class ElementOrderComparator implements Comparator {

	public ElementOrderComparator() {
		super();
	}

	@Override
	public int compare(Object o1, Object o2) {
		int thisState = 0;		
		ContributorRecord first = new ContributorRecord((Element)o1);
		ContributorRecord second = new ContributorRecord((Element)o2);

		// A first element with no date returns 1, so it sorts after the second whatever the second
		// holds.
		if (first.getPublicationDate() == null)
			return 1;
		
		if (first.getPublicationDate() != null){
			if (first.getPublicationDate().isAfter(second.getPublicationDate()))
				thisState = 1;
			else
				if (first.getPublicationDate().isBefore(second.getPublicationDate()))
					thisState = -1;
		}

		return thisState;
	}

}
