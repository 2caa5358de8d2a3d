package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Utility class which compares pairs of elements for the purposes of
 * sorting them by first name.
 * 
 */
public class ElementNameComparator implements Comparator { 
    /**
     * Sorts Z to A by first name, ignoring case, because the second name is compared with the
     * first.
     */
    public int compare(Object anObject1, Object anObject2) {
        StoryCharacter char1 = new StoryCharacter((Element)anObject1);
        StoryCharacter char2 = new StoryCharacter((Element)anObject2);
        
        // A blank first name on the first argument always puts it after the second.
        if (char1.getFirstName().trim().equals("")) {
            return 1;
        }
        else {
            return (char2.getFirstName().toUpperCase().compareTo(char1.getFirstName().toUpperCase()));
        }
    }        
}
