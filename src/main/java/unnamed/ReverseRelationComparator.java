package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Compares two reverse relation elements
 */
public class ReverseRelationComparator implements Comparator
{

    //**************************************************************************
    public int compare(Object e1, Object e2)
    {
        // Orders by start date, latest first, so a later start passed first returns -1. Both
        // arguments must be Element instances, or the cast throws ClassCastException.
        int val = 0;
        
        // Wrap the elements as events
        Event ev1 = new Event((Element) e1);
        Event ev2 = new Event((Element) e2);
        
        //the first event has no date: place it after the second one
        if(ev1.getStartDate() == null)
        {
            return ev2.getStartDate() == null ? 0 : 1;
        }
        
        //here, the first object has a date, so check the second one
        if(ev2.getStartDate() == null)
        {
            return -1;
        }
        
        //both events have a date: later dates come first
        if(ev2.getStartDate().isAfter(ev1.getStartDate()))
        {
            val = 1;
        } 
        else if(ev2.getStartDate().isBefore(ev1.getStartDate()))
        {
            val = -1;
        }
       
        return val;
    }
}
