/*
 * Wraps an XML element whose children are event items and turns child elements into Event
 * wrappers. createItem wraps an element as it stands. createNewItem makes a fresh child element
 * and prepares it with empty text and a random id.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class EventSetList extends AbstractXmlItemList
{
    public EventSetList(Element e)
    {
        setElement(e);
    }
    
    @Override
    public String getDisplayName()
    {
        return UiTerms.getCapitalizedEvent() + " Set";
    }
        
    @Override
    public String getShortName()
    {
        return XmlNodeType.events.getNodeName();
    }
            
    @Override
    public String getDescriptionText()
    {
        return XmlNodeType.event.getNodeName();
    }
    
    @Override
    public ElementDisplayable createItem(Element e)
    {
        return new Event(e);
    }
    
    @Override
    public ElementDisplayable createNewItem()
    {
        Element e = XmlUtils.createElement(element, getDescriptionText());
        ElementTypes.requireElement(e);
        return createItemFromElement(e);
    }
    
    @Override
    public ElementDisplayable createItemFromElement(Element e)
    {
        // Unlike createItem, this overwrites the title, description and id, so it is only fit for
        // newly made elements.
        Event ti = new Event(e);
        ti.setTitle("");
        ti.setDescription("");
        ti.setId(RandomSource.nextLong());
        return ti;
    }
    
    @Override
    public boolean isSelectable()
    {
        // An empty list reports false, and one or more items report true.
        return getItemCount() > 0;
    }
    
}
