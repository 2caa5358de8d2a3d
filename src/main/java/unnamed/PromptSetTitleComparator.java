/*
 * Orders elements by the name of the StoryCharacter built from each, ignoring case and in reverse
 * order. An element whose name is blank after trimming is placed after the other.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class PromptSetTitleComparator implements Comparator {

    public int compare(Object o1, Object o2) {

        StoryCharacter p1 = new StoryCharacter((Element) o1);
        StoryCharacter p2 = new StoryCharacter((Element) o2);

        if (p1.getNameOrUnknown().trim().equals("")) {
            return 1;
        }

        return p2.getNameOrUnknown().toUpperCase().compareTo(
                p1.getNameOrUnknown().toUpperCase());
    }

}
