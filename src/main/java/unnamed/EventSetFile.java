/*
 * Loads an XML event-set file once, at construction. It keeps the root element and a sorted list
 * of TimelineEvent objects built from the EVENT elements under EVENTS. The header getters read the
 * date range, description, location, creator and name format from the root on every call. A path
 * that does not exist throws IllegalArgumentException. A missing root is reported and leaves an
 * empty event list.
 */
package unnamed;

import file.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import message.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

public class EventSetFile
{
    private Element root = null;
    /**
     * List of TimelineEvent objects in their natural order after a successful load. After
     * construction it is never null.
     */
    private List events = null;
    
    public EventSetFile(String filepath)
    {
        if(! FileUtils.exists(filepath))
            throw new IllegalArgumentException("Cannot find file " + filepath);
        
        root = loadRoot(filepath);
        // On a failed load the error is shown and events is set to an empty list, so getEvents
        // still returns a usable list.
        if(root == null)
        {
            String msgText = "Cannot get root Element of " + filepath;
            Messages.showError(msgText);
            events = emptyEvents();
        }
        else
        {
            events = readEvents();
            sort(events);
        }        
    }
    
    /**
     * Reads the tag's text under parent and converts it to a signed year, where a trailing BC
     * means negative. For example, " 450 bc " becomes "450 BC", then "-450", which gives -450.
     * Text that is not an integer is reported and yields 0.
     */
    public int parseYear(Element parent, String tag)
    {
        int year = 0;

        String yearStr = XmlUtils.getText(parent, tag);				
        yearStr = yearStr.toUpperCase(Locale.ENGLISH).trim();
        if(yearStr.endsWith("BC")) {
            // The replace call removes every occurrence of BC before the minus sign is prepended.
            yearStr = yearStr.replace("BC", "").trim();
            yearStr = "-" + yearStr;
        }

        try {
            year = Integer.parseInt(yearStr);
        } catch(NumberFormatException ex) {
            String msgText = "Cannot parse number '" + yearStr + "' ";
            msgText += ex;
            Messages.showError(msgText);
        }

        return year;
    }

    /**
     * The start year comes from DATE_START inside the first DATE_RANGE child. It is 0 when there
     * is no DATE_RANGE, which is the same value a parse failure gives.
     */
    public int getStartYear()
    {
        int startDate = 0;
        Element e = XmlUtils.getFirstChild(root, "DATE_RANGE");
        if(e != null) {
            startDate = parseYear(e, "DATE_START");
        }
        return startDate;
    }

    /**
     * Same as getStartYear, but reads DATE_END, so 0 can mean a missing range, a missing tag or an
     * unparsable year.
     */
    public int getEndYear()
    {
        int endDate = 0;
        Element e = XmlUtils.getFirstChild(root, "DATE_RANGE");
        if(e != null) {
            endDate = parseYear(e, "DATE_END");
        }
        return endDate;
    }

    public String getDescription()
    {
        return XmlUtils.getChildText(root, "ADDON_DESCRIPTION");
    }

    public String getLocation()
    {
        return XmlUtils.getChildText(root, "LOCATION");
    }

    public String getCreator()
    {
        return XmlUtils.getChildText(root, "CREATOR");
    }

    public String getNameFormat()
    {
        return XmlUtils.getChildText(root, "NAME_FORMAT");
    }

    /**
     * Parses the file through XmlDocument and returns its root. The constructor treats a null
     * return as a failed load.
     */
    public Element loadRoot(String filepath)
    {
        Element docElement = null;
        XmlDocument doc = new XmlDocument(filepath);
        docElement = doc.getRoot();
        return docElement;
    }
    
    public Element getRoot()
    {
        return root;
    }
    
    public List getEvents()
    {
        return events;
    }
    
    public List emptyEvents()
    {
        return new ArrayList();
    }
    
    /**
     * getElementsByTagName matches EVENT elements at any depth below the first EVENTS child, in
     * document order. A missing EVENTS child yields an empty list.
     */
    public List readEvents()
    {
        List events = new ArrayList();
        
        Element eventListNode = XmlUtils.getFirstChild(root, "EVENTS");
        if(eventListNode != null)
        {
            NodeList eventNodes = eventListNode.getElementsByTagName("EVENT");
            if(eventNodes != null)
            {
                for(int i = 0; i < eventNodes.getLength(); i++)
                {
                    Element eventNode = (Element)eventNodes.item(i);
                    TimelineEvent event = new TimelineEvent(eventNode);
                    events.add(event);
                }
            }
        }
        
        return events;
    }
    
    /**
     * Sorts in place by natural ordering, so the list elements must be mutually Comparable.
     */
    private void sort(List events)
    {
        Collections.sort(events);
    }
}
