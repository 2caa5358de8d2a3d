/*
 * Lets a type hand out its content as a DOM Element.
 */
package unnamed;

import org.w3c.dom.Element;

public interface ElementSource2 {

	Element asElement();

}
