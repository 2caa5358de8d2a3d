/*
 * Keeps a list of participant elements under a participants element. Child elements become
 * Participant wrappers, and a new name is added only if the list does not already contain it.
 * toString prints each participant's name under a heading.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

public class ParticipantSetList extends AbstractXmlItemList {

	public ParticipantSetList(Element element) {
		setElement(element);
	}

	/**
	 * A new participant element is always created, but it is only added when containsItem finds no
	 * match.
	 */
	public void addItem(String name) {
		Participant p = (Participant)createNewItem();
		p.setName(name);
		if (!containsItem(p)) {
			super.addItem2(p);
		}
	}

	@Override
	public String getDisplayName() {
		return "Participant Set";
	}

	@Override
	public String getShortName() {
		return XmlNodeType.participants.getNodeName();
	}

	@Override
	public String getDescriptionText() {
		return XmlNodeType.participant.getNodeName();
	}

	@Override
	public ElementDisplayable createItem(Element e) {
		return new Participant(e);
	}

	@Override
	public ElementDisplayable createNewItem() {
		Element e = XmlUtils.createElement(element, getDescriptionText());
		ElementTypes.requireElement(e);
		return createItemFromElement(e);
	}

	/**
	 * Unlike createItem, this clears the participant's name, so it suits freshly created elements
	 * only.
	 */
	@Override
	public ElementDisplayable createItemFromElement(Element e) {
		Participant p = new Participant(e);
		p.setName("");
		return p;
	}

	@Override
	public String toString() {
		String s = "";

		// The heading is written only when there is at least one participant; an empty list gives
		// an empty string.
		if (items.size() > 0) {
			s += UiTerms.getCapitalizedCharacters() + " Involved:" + TextUtils.NEW_LINE + TextUtils.NEW_LINE;
		}
		for (ElementDisplayable d : (List<ElementDisplayable>) items) {
			s += XmlUtils.getText(d.getElement(), "name") + TextUtils.NEW_LINE;
		}

		return s;
	}

	@Override
	public boolean isSelectable() {
		return getItemCount() > 0;
	}
}
