package unnamed;

import org.w3c.dom.Element;

/**
 * A personal relationship of a character (friend, colleague ...) with its strength; all behaviour
 * comes from StrengthValue.
 */
public class PersonalRelationship extends StrengthValue {

	public PersonalRelationship(Element element) {
		super(element);
	}
}
