package unnamed;

import org.w3c.dom.Element;

/**
 * Story item built from a DOM element; all behaviour comes from StoryItem.
 */
public class FamilyRelationship extends StoryItem {

    public FamilyRelationship(Element e) {
        super(e);
    }
}
