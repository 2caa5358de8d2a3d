/*
 * Declares a single accessor that returns a root DOM Element.
 */
package unnamed;

import org.w3c.dom.Element;

public interface RootElementProvider
{
	Element getRoot();
}
