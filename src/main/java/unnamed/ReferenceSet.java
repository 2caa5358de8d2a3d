/*
 * XML-backed list of reference entries under the given element, each wrapped as a
 * ContributorRecord. createItem wraps existing child elements, and createNewItem builds a new
 * child element named by getDescriptionText and wraps it with a fresh id.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ReferenceSet extends AbstractXmlItemList
{

  public ReferenceSet(Element d)
  {
    super();
    setElement(d);
  }

  @Override
  public String getDisplayName()
  {
    return UiTerms.getCapitalizedReference() + " Set";
  }

  @Override
  public String getShortName()
  {
    return XmlNodeType.references.getNodeName();
  }

  @Override
  public String getDescriptionText()
  {
    return XmlNodeType.reference.getNodeName();
  }

  @Override
  public ElementDisplayable createItem(Element d)
  {
    return new ContributorRecord(d);
  }

    
  /**
   * Create new wrapped item and append it's element to set.
   * @return ElementDisplayable wrapper around new Element.
   */
  @Override
  public ElementDisplayable createNewItem()
  {
    // The new element is made from this set's element and the reference node name, and
    // requireElement then checks the result.
    Element e = XmlUtils.createElement(element, getDescriptionText());
    ElementTypes.requireElement(e);
    
    return createItemFromElement(e);    
  }

  @Override
  public ElementDisplayable createItemFromElement(Element d)
  {
    // Unlike createItem, this always assigns a fresh id, so it suits newly made elements.
    ContributorRecord e = new ContributorRecord(d);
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
