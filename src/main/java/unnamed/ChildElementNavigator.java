/*
 * Keeps an ordered list of one parent's child elements with a single tag name, plus a cursor index
 * into that list. loadChildren replaces the list with the parent's matching children. getChild,
 * getSelectedElement, moveNext and movePrevious then read from the list or move the cursor within
 * it. A tag name must be set first, because loadChildren and getChild reject a blank one. A
 * separately cached element lets callers tell whether an element differs from the last one stored
 * through setElement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.Args;

import xmlutils.XmlUtils;

/**
 * Walks the child elements with one tag name under a parent and keeps a current index into the
 * loaded list. The tag name starts empty, so setTagName must be called before getChild or
 * loadChildren.
 */
public class ChildElementNavigator
    {
    private String tagName = "";
    private Element currentElement;
    
    // Element last stored through setElement()
    private Element cachedElement;
    
    private int _index;
    private List list = new ArrayList();
    
    public ChildElementNavigator()
	  {
        setIndex(0);
	  }
    
    public Element getCurrentElement()
        {
        return currentElement;
        }

    public void setCurrentElement(Element currentElement)
        {
        this.currentElement = currentElement;
        }
    
    public int getIndex()
	  {
        return _index;
	  }
    
    public void setIndex(int _index)
	  {
        this._index = _index;
	  }
    
    protected boolean isNewElement(Element _element)
	  {
        boolean result = false;
	  // A null element never counts as new, and the check against the cached element uses equals.
	  if (_element == null)
            result = false;
	  else if (_element.equals(cachedElement))
            result = false;
	  else
            result = true;

        return result;
	  }

    protected void setElement(Element _element)
        {
        cachedElement = _element;
        }

    protected Element getElement()
	  {
        return cachedElement;
	  }

    boolean containsElement(Element elm)
        {
        boolean result = false;
        if (elm != null)
            {
            result = getList().contains(elm);
            }
        return result;
        }
    
    Element getChild(int index)
	  {
        validateTagName();
	  Element result = null;
	  // An out-of-range index is logged and clamped: a negative index returns the first child and
	  // a too-large one the last, while an empty list leaves the result null. For example, index 5
	  // with 3 children returns the child at position 2.
	  if (index < 0 || getChildCount() == 0 || index > getChildCount() - 1)
            {
            Logger.logMessage("Trying to select non-existent value.  " + "Index=" + index
		+ " Number of items=" + getChildCount());
            if (getChildCount() > 0)
                {
                result = (Element) getList().get(index < 0 ? 0 : getChildCount() - 1);
                }
            }
        else if (getList() != null && getChildCount() != 0)
            {
            result = (Element) getList().get(index);
            }

        return result;
        }
    
    int getChildCount()
        {
        int result = 0;
        if (getList() == null)
            result = 0;
        else
            result = getList().size();

        return result;
        }

    Element getSelectedElement()
	  {
        // Reads the cursor directly, so this throws if the list is empty or setIndex put the
        // cursor out of range.
        return (Element) getList().get(getIndex());
        }

    void moveNext()
        {
        // Stops at the last child, so moveNext never pushes the index past count minus one; on an
        // empty list it stays put.
        if ((_index + 1) < getChildCount())
            _index++;
        }

    void movePrevious()
        {
        if (_index > 0)
            _index--;
        }

    public List getList()
	  {
        return list;
	  }

    public void setList(List list)
	  {
        this.list = list;
	  }

    /**
     * Loads child entities using the tagname from the given parent.
     */
    void loadChildren(Element elmParent)
	  {
        Args.checkForNull(elmParent);

        validateTagName();
        // Replaces the whole list, so elements added earlier through insertChild or addChild are
        // dropped, and the cursor index is not reset.
        final List children = XmlUtils.getChildren(elmParent, getTagName());
        setList(children);
	  }

    public String getTagName()
	  {
        return tagName;
	  }

    /**
     * Sets the tag name of the child elements to navigate.
     */
    public void setTagName(final String tagName)
	  {
        this.tagName = tagName;
	  }

    boolean hasList()
	  {
        return (list != null);
	  }

    void validateTagName()
	  {
	  if (getTagName() == null || getTagName().trim().length() == 0)
            throw new IllegalArgumentException("TagName is null. Call setTagName() first.");
	  }

    void insertChild(int index, Element newElement)
        {
        getList().add(index, newElement);
        }

    void addChild(Element newElement)
        {
        getList().add(newElement);
        }
    
    /**
     * Returns the index pos of specified element in a collection of similar elements under same parent.
     * Returns 0 if the element is not found.
     */
    public int indexOf(Element element)
        {
      	  // Counts matches among all descendants of the parent that have the tag name, not just
      	  // direct children. A null element or a missing parent gives 0, the same result as the
      	  // first position.
      	  int result = 0;
    	  if (element != null)
    	      {
    	      Element parentNode = (Element)element.getParentNode();
    	      if (parentNode != null)
    	          {
    	          int i = 0;
    	          NodeList nodeList3 = parentNode.getElementsByTagName(getTagName());
    	          for (; i < nodeList3.getLength(); i++)
    	              {
    	              if (nodeList3.item(i).equals(element))
    	                  {
    	                  result = i;
    	                  break;
    	                  }
    	              
    	              }
    	          }
    	      }
    
        return result;

        }

    }
