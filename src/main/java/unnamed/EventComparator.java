package unnamed;

import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * Handles comparing two arbitrary Event objects
 * in the conventional way so when they're put in a
 * sorted container they'll sort by earliest date.
 * If there's no date for an event we don't
 * throw a null pointer exception, we just return
 * that this object comes after whatever we're
 * compared to.
 *
 */
public class EventComparator implements Comparator {

	/**
	 * Both arguments must be Elements, or the casts throw. An undated first event sorts after
	 * any dated one, and two undated events give 0. An earlier date gives -1, and an undated
	 * second event with a dated first gives -1.
	 */
	public int compare(Object o1, Object o2){
		Event thisone = new Event ((Element)o1);
		Event thisother = new Event ((Element)o2);
		
		if (thisone.getDate()== null){
			return thisother.getDate() == null ? 0 : 1;
		}
		if (thisother.getDate() == null){
			return -1;
		}
		int result = 0;
		if (thisother.getDate() != null){
			if (thisother.getDate().isBefore(thisone.getDate())){
				result =1;
			}
			else if(thisother.getDate().isAfter(thisone.getDate())){
				result = -1;
			}
		}
		return result;
	}
}
