/*
 * Orders story item XML elements by title, ignoring case and surrounding whitespace. The wrapper
 * class used to read each title is chosen from the type of the first element.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class TitleComparator3 implements Comparator {
	
	/**
	 * Compare two XML elements of the same story item type by their titles,
	 * ignoring case.
	 */
	public int compare(Object o1, Object o2) {
		String title1 = "";		
		String title2 = "";
		
		// Only `o1` is checked, and `o2` is wrapped as the same type, so both elements must share
		// a type.
		if (ElementTypes.isLocation((Element) o1)) {
			title1 = new ItemRecord((Element) o1).getTitle().trim().toUpperCase();
			title2 = new ItemRecord((Element) o2).getTitle().trim().toUpperCase();
		} else if (ElementTypes.isNote((Element) o1)) {
			title1 = new NoteItem((Element) o1).getTitle().trim().toUpperCase();
			title2 = new NoteItem((Element) o2).getTitle().trim().toUpperCase();
		} else if (ElementTypes.isIdea((Element) o1)) {
			title1 = new Idea((Element) o1).getTitle().trim().toUpperCase();
			title2 = new Idea((Element) o2).getTitle().trim().toUpperCase();
		} else if (ElementTypes.isEvent((Element) o1)) {
			title1 = new Event((Element) o1).getTitle().trim().toUpperCase();
			title2 = new Event((Element) o2).getTitle().trim().toUpperCase();
		} else if (ElementTypes.isReference((Element)o1)) {
			title1 = new ContributorRecord((Element) o1).getTitle().trim().toUpperCase();
			title2 = new ContributorRecord((Element) o2).getTitle().trim().toUpperCase();
		} else {
			throw new IllegalArgumentException("Cannot sort items of type " + o1);
		}
		
		// An empty second title returns 1, even when the first title is also empty. For example,
		// "apple" against "" gives 1, while " apple" against "APPLE" gives 0.
		if (title2.equals("")) {
			return 1;
		} else {
			return title1.compareTo(title2);
		}
	}
}
