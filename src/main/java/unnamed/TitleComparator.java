/*
 * Orders DOM elements by title. The type of the first element picks the wrapper used to read both
 * titles, and titles are trimmed and upper-cased so case and edge spaces are ignored. The result
 * is descending, since "A" against "B" returns "B".compareTo("A"), which is positive. An element
 * of an unlisted type throws IllegalArgumentException.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Utility class to sort elements by title.
 */
public class TitleComparator implements Comparator {
    
    public int compare(Object element1, Object element2) {
        
        String title1 = "";
        String title2 = "";
        
        // Only element1's type is checked, and element2 is read with the same wrapper.
        if (ElementTypes.isLocation((Element)element1)) {
            title1 = (new ItemRecord((Element)element1)).getTitle().trim().toUpperCase();
            title2 = (new ItemRecord((Element)element2)).getTitle().trim().toUpperCase();
        }
        else if (ElementTypes.isNote((Element)element1)) {
            title1 = (new NoteItem((Element)element1)).getTitle().trim().toUpperCase();
            title2 = (new NoteItem((Element)element2)).getTitle().trim().toUpperCase();
        }
        else if (ElementTypes.isIdea((Element)element1)) {
            title1 = (new Idea((Element)element1)).getTitle().trim().toUpperCase();
            title2 = (new Idea((Element)element2)).getTitle().trim().toUpperCase();
        }
        else if (ElementTypes.isEvent((Element)element1)) {
            title1 = (new Event((Element)element1)).getTitle().trim().toUpperCase();
            title2 = (new Event((Element)element2)).getTitle().trim().toUpperCase();
        }
        else if (ElementTypes.isReference((Element)element1)) {
            title1 = (new ContributorRecord((Element)element1)).getTitle().trim().toUpperCase();
            title2 = (new ContributorRecord((Element)element2)).getTitle().trim().toUpperCase();
        }
        else {
            throw new IllegalArgumentException("Cannot sort items of type " + element1);
        }
        
        // An empty first title always returns 1, even when the second title is also empty.
        if (title1.equals("")) {
            return 1;
        }
        else {
            return title2.compareTo(title1);
        }
    }
}
