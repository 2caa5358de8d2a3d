/*
 * Orders two elements by the publication date of a ContributorRecord built around each, newest
 * date first; an element with no date sorts after one with a date, and two undated elements
 * compare as equal.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class ElementComparator2 implements Comparator
{
    public int compare(Object ele1, Object ele2)
    {
        ContributorRecord contRec1 = new ContributorRecord((Element)ele1);
        ContributorRecord contRec2 = new ContributorRecord((Element)ele2);

        if (contRec1.getPublicationDate() == null) {
            return contRec2.getPublicationDate() == null ? 0 : 1;
        }
        if (contRec2.getPublicationDate() == null) {
            return -1;
        }

        // For example, dates in 2020 and 2022 give 1 when the first is 2020, so the 2022 element
        // sorts ahead.
        int result = 0;
        if (contRec2.getPublicationDate() != null) {
            if (contRec2.getPublicationDate().isAfter(contRec1.getPublicationDate())) {
                result = 1;
            } else if (contRec2.getPublicationDate().isBefore(contRec1.getPublicationDate())) {
                result = -1;
            }
        }
        return result;
    }
}
