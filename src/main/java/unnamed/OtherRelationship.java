/*
 * A StoryItem over an XML element that adds nothing of its own.
 */
package unnamed;

import org.w3c.dom.Element;

public class OtherRelationship extends StoryItem {

    public OtherRelationship(final Element newElement) {
	super(newElement);
    }
}
