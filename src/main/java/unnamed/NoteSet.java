/*
 * XML-backed list of note items under the given element. Existing child elements are wrapped by
 * createItem, while createNewItem builds a new child element named by getDescriptionText and wraps
 * it with a fresh id.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class NoteSet extends AbstractXmlItemList
{

  public NoteSet(Element d)
  {
    super();
    setElement(d);
  }

  @Override
  public String getDisplayName()
  {
    return SectionType.note.getCapitalizedDisplayName() + " Set";
  }

  @Override
  public String getShortName()
  {
    return XmlNodeType.notes.getNodeName();
  }

  @Override
  public String getDescriptionText()
  {
    return XmlNodeType.note.getNodeName();
  }

  @Override
  public ElementDisplayable createItem(Element d)
  {
    return new NoteItem(d);
  }
    
  /**
   * Create new wrapped item and append it's element to set.
   * @return ElementDisplayable wrapper around new Element.
   */
  @Override
  public ElementDisplayable createNewItem()
  {
    // The new element is made from this set's element and the note node name, and requireElement
    // then checks the result.
    Element e = XmlUtils.createElement(element, getDescriptionText());
    ElementTypes.requireElement(e);
    
    return createItemFromElement(e);    
  }

  @Override
  public ElementDisplayable createItemFromElement(Element d)
  {
    // createItem wraps without touching the id, whereas this method always assigns a fresh one, so
    // it suits newly made elements.
    NoteItem e = new NoteItem(d);
    e.setId(RandomSource.newId());
    return e;
  }

	@Override
	public boolean isSelectable()
	{
		// The set can be selected only when it holds at least one item.
		return (getItemCount() > 0);
	}
	
}
