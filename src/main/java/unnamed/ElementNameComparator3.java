/*
 * Orders character elements by last name, ignoring case, by wrapping each in a StoryCharacter.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class ElementNameComparator3 implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        StoryCharacter first = new StoryCharacter((Element) obj1);
        StoryCharacter second = new StoryCharacter((Element) obj2);
        // When the second name is blank the first always compares greater, whatever its own name.
        if (second.getLastName().trim().equals("")) {
            return 1;
        }
        return first.getLastName().toUpperCase().compareTo(second.getLastName().toUpperCase());
    }
}
