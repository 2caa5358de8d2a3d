/*
 * Keeps an in-memory list of family relationships read from the `familyRelationship` descendants
 * of one XML element. It can filter the list to active entries and write a new list back as child
 * elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

public class FamilyRelationshipList extends ElementRemover {
	private static final String RELATIONSHIP_TAG = "familyRelationship";
	private static final String RELATIONSHIPS_TAG = "familyRelationships";
	private Element element = null;
	private List relationships = null;
	
	public FamilyRelationshipList(Element element) {
		setElement(element);
	}
	public Element getElement() {
		return element;
	}
	/**
	 * `getElementsByTagName` finds matches at any depth in document order. The list is rebuilt on
	 * every call, so earlier additions are discarded.
	 */
	public void setElement(Element element) {
		this.element = element;
		NodeList nodes = element.getElementsByTagName(RELATIONSHIP_TAG);
		relationships = new ArrayList();
		for (int i=0; i < nodes.getLength(); i++) {
			Element thisElement = (Element)nodes.item(i);
			relationships.add(new FamilyRelationship(thisElement));
		}
	}
	
	/**
	 * Changes only the in-memory list, not the XML element.
	 */
	public void addRelationship(FamilyRelationship relationship) {
		relationships.add(relationship);
	}
	public FamilyRelationship getRelationship(int index) {
		assert(index >= 0 && index < relationships.size());
		return (FamilyRelationship)relationships.get(index);
	}
	
	/**
	 * Fetch the items that are marked active.
	 */
	public List getActiveRelationships() {
		List result = new ArrayList();
		Iterator itr = relationships.iterator();
		while (itr.hasNext()) {
			FamilyRelationship relationship = (FamilyRelationship)itr.next();
			if (!relationship.isInactive())
				result.add(relationship);
		}
		return result;
	}
	/**
	 * Returns the live list, so changes the caller makes show up here.
	 */
	public List getRelationships() {
		return relationships;
	}
	/**
	 * Gives the same number as `getActiveRelationships().size()` without building a new list.
	 */
	int countActiveRelationships() {
		int result = 0;
		for (int i = 0; i < relationships.size(); i++) {
			FamilyRelationship relationship = (FamilyRelationship)relationships.get(i);
			if (!relationship.isInactive()) {
				++result;
			}
		}
		return result;
	}
	public int getCount() {
		return relationships.size();
	}
	/**
	 * Replaces the list, then rebuilds the `familyRelationships` children. Each item is cast to
	 * `StoryItem` and written as a `familyRelationship` child with `name` and `description` texts.
	 */
	public void setRelationships(List relationshipList) {
		relationships = relationshipList;
		List element_list = XmlUtils.getList(element, RELATIONSHIPS_TAG, RELATIONSHIP_TAG);
		int count = element_list.size();	
		Element parent = XmlUtils.getFirstChild(element, RELATIONSHIPS_TAG);
		for (int i = 0; i < count; i++) {
			parent.removeChild((Element)element_list.get(0));
		}
		for (int i = 0; i < relationships.size(); i++) {
			StoryItem relationship = (StoryItem)relationships.get(i);
			Element child = XmlUtils.createElement(parent, RELATIONSHIP_TAG);
			XmlUtils.setText(child, "name", relationship.getName());
			XmlUtils.setText(child, "description", relationship.getDescription());
			parent.appendChild(child);
		}
	}
}
