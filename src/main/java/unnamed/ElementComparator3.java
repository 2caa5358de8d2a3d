package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Useful for sorting lists of elements in the document.
 */
public class ElementComparator3 implements Comparator
{
    /**
     * Sorts character elements by date of birth, latest first (youngest to oldest). A missing date
     * only on the second gives -1; a missing date only on the first gives 1; missing on both gives 0.
     */
    public int compare(Object obj1, Object obj2)
    {
        StoryCharacter item1 = new StoryCharacter((Element) obj1);
        StoryCharacter item2 = new StoryCharacter((Element) obj2);

        if (item2.getDobDate() ==  null)
        {
            return item1.getDobDate() == null ? 0 : -1;
        }

        int result = 1;

        if (item1.getDobDate() != null)
        {
            if (item1.getDobDate().isAfter(item2.getDobDate()))
            {
                result = -1;
            }
            else if (item1.getDobDate().isBefore(item2.getDobDate()))
            {
                result = 1;
            }
            else // they are the same
            {
               result = 0;
            }
        }

        return result;
    }
}
