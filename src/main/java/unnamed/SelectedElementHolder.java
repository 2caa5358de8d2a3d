/*
 * Holds a single selected DOM element for the whole application in a static field and announces
 * each change on the event bus. A null element is rejected before anything changes.
 */
package unnamed;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import utils.Args;

public class SelectedElementHolder 
    {
    private static Element selectedElement = null;

    public static void setSelectedElement(Element element)
        {
	  Args.checkForNull(element, "null element");
        // Sameness means the same object reference, so an equal but distinct element still
        // replaces the stored one and can publish an event.
        if (!isSameElement(element, selectedElement)) 
            {
            selectedElement = element;
            
            // Do not publish events for elements that have no parent.
            if (element.getParentNode() != null)
                {
                EventBus.publish(new ElementEvent(element));
                }
            }
        }

    private static boolean isSameElement(Element element1, Element element2)
        {
	  boolean result = false;
	  if (element1 != null && element2 != null && element1 == element2)
            result = true;

	  return result;
        }
    }
