package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Utility class to generate an <id> XML element.
 */
public final class IdUtils
{

    private IdUtils()
    {
        
    }
    /** Get the id as a long value */
    public static long getID()
    {
        // Each call draws a new random value. Uniqueness rests on randomness, not on a check
        // against existing ids.
        return Math.abs(RandomSource.nextLong());
    }

    /** Get the id as a string value */
    public static String getIDString()
    {
        return "" + getID();
    }

    /** Create an id element */
    public static void appendIdElement(Element e)
    {
        Element idElement = 
            XmlUtils.createElement(e, "id");
            // The id is stored as decimal text.
            idElement.setTextContent("" + getIDString());
        
        e.appendChild(idElement);
    }

}
