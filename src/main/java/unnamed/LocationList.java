package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Location items kept as children of the locations element.
 */
public class LocationList extends AbstractXmlItemList
{

  public LocationList(Element d)
  {
    super();
    setElement(d);
  }

  @Override
  public String getDisplayName()
  {
    return SectionType.location.getCapitalizedDisplayName() + " Set";
  }

  @Override
  public String getShortName()
  {
    return XmlNodeType.locations.getNodeName();
  }

  @Override
  public String getDescriptionText()
  {
    return XmlNodeType.location.getNodeName();
  }

  @Override
  public ElementDisplayable createItem(Element d)
  {
    return new ItemRecord(d);
  }

  /**
   * Create new wrapped item for a new location element of this set; it is not attached yet.
   * @return ElementDisplayable wrapper around new Element.
   */
  @Override
  public ElementDisplayable createNewItem()
  {
    Element e = XmlUtils.createElement(element, getDescriptionText());
    ElementTypes.requireElement(e);

    return createItemFromElement(e);
  }

  @Override
  public ElementDisplayable createItemFromElement(Element d)
  {
    // Every item made here gets a fresh random id; createItem keeps the element's id.
    ItemRecord e = new ItemRecord(d);
    e.setId(RandomSource.newId());
    return e;
  }

  @Override
  public ItemRecord getItem(int index)
  {
    return (ItemRecord) super.getItem(index);
  }

  @Override
  public boolean isSelectable()
  {
    // Selectable only while it holds at least one item.
    return (getItemCount() > 0);
  }
}
