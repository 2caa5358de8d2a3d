/*
 * Orders Event objects by their time, earliest first, for use in sorting.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares story timeline events by their time
 */
public class ItemComparator2 implements Comparator
   {           
   @Override
   public int compare (Object o1, Object o2)
      {
      int result = 0;
      
      // A null event, or an event whose time is null, compares as equal to anything.
      if (o1 == null || o2 == null)
         {
         return 0;
         }
      
      if ( ((Event)o1).getTime() == null)
         {
         return 0;
         }
      
      if ( ((Event)o2).getTime() == null)
         {
         return 0;
         }
      
      // Equal times pass both tests and keep 0; an earlier o1 gives -1.
      if ( ((Event)o1).getTime().isBefore( ((Event)o2).getTime()))
         {
         result = -1;
         }
      else if ( ((Event)o1).getTime().isAfter( ((Event)o2).getTime()))
         {
         result = 1;
         }

      return result;
      }
   }
