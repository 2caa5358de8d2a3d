package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Sorts character elements by date of birth, earliest first (oldest to youngest). Characters
 * without a date of birth go last.
 */
public class ElementComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return compareDates(dateOfBirth((Element) o1), dateOfBirth((Element) o2), true);
	}

	/**
	 * Read as StoryCharacter reads it, without building the whole character.
	 */
	private static StoryDate dateOfBirth(Element character) {
		return new StoryDate(XmlUtils.createElementIfMissing(character, "dobDate"));
	}

	/**
	 * Compares two dates, earliest first when ascending, latest first otherwise. A date that is
	 * missing or blank sorts after any set one.
	 */
	static int compareDates(StoryDate date1, StoryDate date2, boolean ascending) {
		boolean missing1 = date1 == null || !date1.isValid();
		boolean missing2 = date2 == null || !date2.isValid();
		if (missing1 || missing2) {
			return missing1 == missing2 ? 0 : (missing1 ? 1 : -1);
		}
		int result = date1.compareTo(date2);
		return ascending ? result : -result;
	}
}
