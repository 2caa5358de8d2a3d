package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Compares elements by the usual name of the character they hold.
 */
public class ElementTitleComparator implements Comparator {

    /**
     * Compares the usual names of two character elements, ignoring case.
     * 
     * @param o1 First element.
     * @param o2 Second element.
     */
    @Override
    public int compare(final Object o1, final Object o2) {
        final StoryCharacter first = new StoryCharacter((Element) o1);
        final StoryCharacter second = new StoryCharacter((Element) o2);
        
        // A blank second name always makes the first compare greater, so blank-named elements sort
        // ahead of named ones. Otherwise names compare upper-cased, which ignores case.
        if (second.getUsualName().trim().equals("")) {
            return 1;
        } else {
            return first.getUsualName().toUpperCase().compareTo(second.getUsualName().toUpperCase());
        }
    }
}
