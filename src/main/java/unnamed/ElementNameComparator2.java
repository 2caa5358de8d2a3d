/*
 * Orders elements by the first name of a StoryCharacter built from each one, ignoring case by
 * uppercasing both names. Whenever the second name is blank after trimming, the first element
 * sorts after it.
 */
package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

public class ElementNameComparator2 implements Comparator
    {
    public int compare(Object _firstElmName, Object _secondElmName) 
    {
      StoryCharacter firstElmName = new StoryCharacter((Element)_firstElmName);
      StoryCharacter secondElmName = new StoryCharacter((Element)_secondElmName);
        
      //Case insensitive sort.
        if (secondElmName.getFirstName().trim().equals(""))
          return 1;

        return firstElmName.getFirstName().toUpperCase().compareTo(secondElmName.getFirstName().toUpperCase());
        }
    }
