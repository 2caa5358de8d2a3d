/*
 * Orders story-character elements by usual name, descending and ignoring case through toUpperCase,
 * so "bob" sorts before "Ann". An element whose name is blank compares as greater and sorts last.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class TitleComparator2 implements Comparator
{
    public TitleComparator2() {
    }

    public int compare(Object e1, Object e2) {
        StoryCharacter c1 = new StoryCharacter(
                        (Element) e1);
        StoryCharacter c2 = new StoryCharacter(
                        (Element) e2);

        if (c1.getUsualName().trim().equals("")) {
            return 1;
        }

        // Note the reverse order

        return c2.getUsualName().toUpperCase().compareTo(c1.getUsualName().toUpperCase());
    }
}
