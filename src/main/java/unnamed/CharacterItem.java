/*
 * Wraps a character element and caches the text of its name child, writing name changes back to
 * that element. The display and short names are fixed labels and are not read from the element.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class CharacterItem implements ElementDisplayable {

	private Element element = null;

	private String _name = null;

	public CharacterItem(Element element2) {
		setElement(element2);
	}

	/**
	 * Re-reads the cached name from the new element, so getName matches it until setName is
	 * called.
	 */
	public void setElement(Element element2) {
		element = element2;
		_name = XmlUtils.getText(element, "name");
	}

	public Element getElement() {
		return element;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name2) {
		_name = name2;
		XmlUtils.setText(element, "name", _name);
	}

	public String getDisplayName() {
		return UiTerms.getCapitalizedEvent() + " " + UiTerms.getCapitalizedCharacter();
	}

	public String getShortName() {
		return XmlNodeType.character.getNodeName();
	}

	public String getDescriptionText() {
		return "";
	}

	public boolean isSelectable() {
		boolean result = false;
		// Selectable only when the name has non-whitespace text; a name made only of spaces counts
		// as empty.
		if (getName().trim().length() > 0) {
			result = true;
		}
		return result;
	}
}
