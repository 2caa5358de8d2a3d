package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Compares two relation elements
 */
public class RelationComparator implements Comparator
{

    //**************************************************************************
    public int compare(Object e1, Object e2)
    {
        // Orders by end date, latest first. Both arguments must be Element instances, or the
        // cast throws. Equal dates, or two elements without an end date, give 0; undated elements come first.
        int val = 0;
        
        // Wrap the elements as events
        Event ev1 = new Event((Element) e1);
        Event ev2 = new Event((Element) e2);
        
        //the second event has no date: place the first one after it
        if(ev2.getEndDate() == null)
        {
            return ev1.getEndDate() == null ? val : 1;
        }
        
        //the first event has no date: place it before the second one
        if(ev1.getEndDate() == null)
        {
            return -1;
        }
        
        //both events have a date: later dates come first
        if(ev1.getEndDate().isAfter(ev2.getEndDate()))
        {
            val = -1;
        } 
        else if(ev1.getEndDate().isBefore(ev2.getEndDate()))
        {
            val = 1;
        }
       
        return val;
    }
}
