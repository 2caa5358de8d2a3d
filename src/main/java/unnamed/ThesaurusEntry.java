/*
 * Reads a thesaurus entry from an XML element once, at construction: the name and display_name
 * texts, plus synonym and antonym lists taken from the synonyms/synonym and antonyms/antonym
 * children. The setters change only this object's fields, never the element.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ThesaurusEntry implements DisplayNamed, RelationshipEntry {

	private Element element = null;

	private String _name = null;

	private String displayName = null;
	
	private List synonyms = null;

	private List antonyms = null;

	public ThesaurusEntry(Element element) {
		super();
		this.element = element;
		// The element must be assigned first, because every read here goes through getElement().
		setName(XmlUtils.getText(getElement(), "name"));
		setDisplayName(XmlUtils.getText(getElement(), "display_name"));
		setSynonyms(XmlUtils.getList(getElement(), "synonyms", "synonym"));
		setAntonyms(XmlUtils.getList(getElement(), "antonyms", "antonym"));
	}

	void setName(String name) {
		this._name = name;
	}

	/**
	 * @return the element
	 */
	public Element getElement() {
		return element;
	}

	public String getName() {
		return _name;
	}

	

	/**
	 * Returns the held list itself, so a caller that modifies it modifies this entry's list.
	 */
	public List getSynonyms() {
		return synonyms;
	}

	public List getAntonyms() {
		return antonyms;
	}

	/**
	 * @param synonyms the synonyms to set
	 */
	public void setSynonyms(List synonyms) {
		this.synonyms = synonyms;
	}

	/**
	 * @param antonyms the antonyms to set
	 */
	public void setAntonyms(List antonyms) {
		this.antonyms = antonyms;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	private void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	
}
