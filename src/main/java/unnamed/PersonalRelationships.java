package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The personal relationships of a character, read from its personalRelationships element. A relationship
 * is active when it has a name or a description.
 */
public class PersonalRelationships {
	private final String relationshipTag;
	private Element element = null;
	private List relationships = null;

	public PersonalRelationships(Element element) {
		this(element, "personalRelationship");
	}

	/**
	 * Reads the relationships held in elements of the given tag (OtherRelationships reads its own).
	 */
	protected PersonalRelationships(Element element, String relationshipTag) {
		this.relationshipTag = relationshipTag;
		setElement(element);
	}

	public Element getElement() {
		return element;
	}

	/**
	 * Wraps every relationship element below the given one, in document order.
	 */
	public void setElement(Element element) {
		this.element = element;
		NodeList nodes = element.getElementsByTagName(relationshipTag);
		relationships = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			relationships.add(wrap((Element) nodes.item(i)));
		}
	}

	protected StoryItem wrap(Element relationship) {
		return new PersonalRelationship(relationship);
	}

	/**
	 * Changes only the in-memory list, as FamilyRelationshipList does.
	 */
	public void addRelationship(StoryItem relationship) {
		relationships.add(relationship);
	}

	public List getRelationships() {
		return relationships;
	}

	public List getActiveRelationships() {
		List result = new ArrayList();
		for (int i = 0; i < relationships.size(); i++) {
			StoryItem relationship = (StoryItem) relationships.get(i);
			if (!relationship.isEmpty()) {
				result.add(relationship);
			}
		}
		return result;
	}

	public int countActiveRelationships() {
		return getActiveRelationships().size();
	}

	public int getCount() {
		return relationships.size();
	}
}
