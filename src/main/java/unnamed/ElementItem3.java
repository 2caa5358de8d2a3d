/*
 * Contract for nestable items backed by a DOM Element; the sub-item and character lists are raw,
 * untyped Lists.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;

/**
 * element item which allows nesting
 */
public interface ElementItem3 {
   String getSummary();

   List getSubItems();

   long getId();

   String getTypeName();

   List getCharacters();

   void setSubItems(List subItems);

   void setElement(Element element);

   Element getElement();
}
