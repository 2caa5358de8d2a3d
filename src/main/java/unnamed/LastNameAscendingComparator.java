package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Sorts character elements A to Z by last name, ignoring case. Characters without a last name go
 * last.
 */
public class LastNameAscendingComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		StoryCharacter char1 = new StoryCharacter((Element) o1);
		StoryCharacter char2 = new StoryCharacter((Element) o2);
		return DisplayNameAscendingComparator.compareNames(char1.getLastName(), char2.getLastName());
	}
}
