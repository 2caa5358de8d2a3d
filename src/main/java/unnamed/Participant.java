/*
 * Wraps a DOM element as a participant and caches its "name" and "id" values whenever the element
 * is set. Each setter updates both the cached field and the element, so the two stay in step as
 * long as changes go through this class.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class Participant implements ElementDisplayable, GParticipant
{
    private Element element = null;
    private String  _name = null;
    private long id;
    
    public Participant(Element element)
    {
        setElement(element);
    }
    
    public void setElement(Element element)
    {
        this.element = element;
        
        // Name and id are read only here. Edits made directly to the element are not seen by the
        // getters until setElement runs again.
        this._name = XmlUtils.getText(this.element, "name");
        this.id = XmlUtils.getLong(this.element, "id");
    }
    
    public Element getElement()
    {
        return this.element;
    }

    public String getName()
    {
        return this._name;
    }
    
    public void setName(String name)
    {
        this._name = name;
        XmlUtils.setText(element, "name", this._name);
    }

    public long getId()
    {
        return this.id;
    }

    public void setId(long id)
    {
        this.id = id;
        XmlUtils.setLong(element, "id", this.id);
    }

    public String getDisplayName()
    {
        return "Participant";
    }
    
    public String getShortName()
    {
        return XmlNodeType.participant.getNodeName();
    }

    public String getDescriptionText()
    {
        return "";
    }

    public boolean isSelectable()
    {
        boolean result = false;

        // An empty or whitespace-only name makes the participant unselectable. getName() must not
        // return null here.
        if (getName().trim().length() > 0)
        {
            result = true;
        }

        return result;
    }
}
