/*
 * Callback contract: handle one element for a given move direction.
 */
package unnamed;

import org.w3c.dom.Element;

public interface ElementProcessor {

	void process (Element ele, MoveDirection dir);

}
