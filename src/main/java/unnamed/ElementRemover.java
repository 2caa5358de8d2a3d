package unnamed;

import org.w3c.dom.Element;

public class ElementRemover
{
    /* Remove the given element from the hierarchy */
   void removeElement(StoryItem si)
   {
     // Precondition: the element is attached to a parent node.
     Element element = si.getElement();
     element.getParentNode().removeChild(element);              
   }
}
