package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The other relationships of a character, read from its otherRelationships element. A relationship
 * is active when it has a name or a description.
 */
public class OtherRelationships {
	private static final String RELATIONSHIP_TAG = "otherRelationship";
	private Element element = null;
	private List relationships = null;

	public OtherRelationships(Element element) {
		setElement(element);
	}

	public Element getElement() {
		return element;
	}

	/**
	 * Wraps every otherRelationship element below the given one, in document order.
	 */
	public void setElement(Element element) {
		this.element = element;
		NodeList nodes = element.getElementsByTagName(RELATIONSHIP_TAG);
		relationships = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			relationships.add(new OtherRelationship((Element) nodes.item(i)));
		}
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
