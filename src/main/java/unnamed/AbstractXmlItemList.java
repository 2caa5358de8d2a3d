package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

/**
 * Class for lists of formatted items within an XML structure. Contains code
 * common to several classes of this type.
 */
public abstract class AbstractXmlItemList implements ElementDisplayable
{
    /** List of items */
    protected List items = null;

    /**
     * The component Element for this item
     */
    protected Element element = null;

    /**
     * Wraps one child element found by setElement as a list item.
     */
    public abstract ElementDisplayable createItem(Element element);

    public abstract ElementDisplayable createNewItem();

    public abstract ElementDisplayable createItemFromElement(Element element);

    /**
     * Get the element for this item
     */
    public Element getElement()
    {
        return element;
    }

    /**
     * Get the items in this list
     * @return The list
     */
    public List getItems()
    {
        return items;
    }

    /**
     * Get the item at an index
     * @param index The index
     * @return The item
     */
    public ElementDisplayable getItem(int index)
    {
        return (ElementDisplayable)items.get(index);
    }

    /**
     * Remove an item from the list
     * @param item The item to remove
     */
    public void removeItem(ElementDisplayable item)
    {
        // Membership uses equals, as List.contains does.
        if (!items.contains(item))
        {
            throw new IllegalStateException(item.getDisplayName() + "' not present");
        }

        items.remove(item);

        updateParentElement();
    }

    /**
     * Remove an item from the list
     * @param index The index of the item
     */
    public void removeItemAt(int index)
    {
        int itemsSize = items.size();
        // An out-of-range index throws here before the XML is touched.
        items.remove(index);

        assert items.size() == itemsSize - 1;

        updateParentElement();
    }

    /**
     * Insert an item at an index
     * @param index The index
     * @param item The item to insert
     */
    public void insertItem(int index, ElementDisplayable item)
    {
        if (containsItem(item))
        {
            throw new IllegalStateException(item.getDisplayName() + "' already present");
        }

        // An out-of-range index throws here, so the XML is rebuilt only after a successful insert.
        items.add(index, item);

        updateParentElement();
    }

    /**
     * Is there an item in the list
     * @param item The item to look for
     * @return true if the item is present
     */
    public boolean containsItem(ElementDisplayable item)
    {
        return items.contains(item);
    }

    /**
     * Add an item to the list
     * @param item The item to add
     */
    public void addItem2(ElementDisplayable item)
    {
        if (containsItem(item))
        {
            throw new IllegalStateException(item.getDisplayName() + "' already present");
        }

        items.add(item);

        updateParentElement();
    }

    /**
     * Set the element
     */
    public void setElement(Element ele)
    {
        // Must be called before any other list method, because items stays null until then.
        if (ele == null)
        {
            throw new IllegalArgumentException("For " +
                    getDescriptionText() + " element is null");
        }

        // Create list for item
        items = new ArrayList();

        element = ele;
        String elementName = getDescriptionText();
        // getElementsByTagName returns matching descendants at every depth in document order, not
        // only direct children.
        NodeList kids = element.getElementsByTagName(elementName);
        for (int i = 0; i < kids.getLength(); i++)
        {
            Element kid = (Element)kids.item(i);
            items.add(createItem(kid));
        }
    }

   /**
     * Rebuild the child elements of this item from the list
     */
    private void updateParentElement()
    {
        // Rewrites the child elements so their XML order always matches the order of items.
        assert getShortName() != null;
        assert getDescriptionText() != null;
        
        // Get the parent element
        Element parentElement = (Element)element.getParentNode();
        assert parentElement != null;

        // Remove the existing item elements
        List list = XmlUtils.getList(parentElement,
                getShortName(), getDescriptionText());

        for (int i = list.size() - 1; i >= 0; i--)
        {
            Element pe = (Element)list.get(i);
            // removeChild throws a DOMException if pe is not a direct child of element.
            element.removeChild(pe);
        }

        for (int i = 0; i < items.size(); i++)
        {
            Element pe = ((ElementDisplayable)items.get(i)).getElement();

            // appendChild moves a node that is already in the tree, so kept items end up in list
            // order.
            element.appendChild(pe);
        }
    }

    /**
     * Get the number of items
     * @return The item count
     */
    public int getItemCount()
    {
        return items.size();
    }
}
