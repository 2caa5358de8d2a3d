package unnamed;

import org.w3c.dom.Element;

/**
 * A personal relationship of a character (friend, colleague ...); all behaviour comes from
 * StoryItem.
 */
public class PersonalRelationship extends StoryItem {

	public PersonalRelationship(Element element) {
		super(element);
	}
}
