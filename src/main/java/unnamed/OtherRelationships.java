package unnamed;

import org.w3c.dom.Element;

/**
 * The other relationships of a character, read from its otherRelationships element: kept like the personal ones, in
 * otherRelationship elements. A relationship is active when it has a name or a description.
 */
public class OtherRelationships extends PersonalRelationships {

	public OtherRelationships(Element element) {
		super(element, "otherRelationship");
	}

	@Override
	protected StoryItem wrap(Element relationship) {
		return new OtherRelationship(relationship);
	}
}
