package unnamed;

import org.w3c.dom.Element;

/**
 * Story item built from a DOM element; all behaviour but isInactive comes from StoryItem.
 */
public class FamilyRelationship extends StoryItem {

    public FamilyRelationship(Element e) {
        super(e);
    }

    /**
     * A relationship with neither a name nor a description is inactive.
     */
    public boolean isInactive() {
        return isEmpty();
    }
}
