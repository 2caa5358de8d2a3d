/*
 * Treats an XML element as a list of Idea items: createItem wraps existing elements, while
 * createNewItem builds a new element with XmlUtils and wraps it with a fresh RandomSource id. A
 * created idea is not in the list until add is called.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class IdeaSetCollection extends AbstractXmlItemList {
	
	public IdeaSetCollection(Element e) {
		setElement(e);
	}

	public String getDisplayName() { return SectionType.idea.getCapitalizedDisplayName() + "  Set"; }
	
	public String getShortName() { return XmlNodeType.ideas.getNodeName(); }

	public String getDescriptionText() {
		return XmlNodeType.idea.getNodeName();
	}

	@Override
	public ElementDisplayable createItem(Element e) {
		return new Idea(e);
	}
	
	@Override
	public ElementDisplayable createNewItem() {
		Element elem = XmlUtils.createElement(element, getDescriptionText());
		ElementTypes.requireElement(elem);
		return createItemFromElement(elem);
	}

	@Override
	public ElementDisplayable createItemFromElement(Element element) {
		Element elem = element;
		Idea item = new Idea(elem);
		// Only this path assigns an id, because createItem wraps elements without calling setId.
		item.setId(RandomSource.nextId());
		return item;
	}

	/**
	 * A new idea with a fresh id; it joins the set through add.
	 */
	public Idea createIdea() {
		return (Idea) createNewItem();
	}

	public void add(Idea idea) {
		addItem2(idea);
	}

	public boolean isSelectable() { return getItemCount() > 0; }
}
