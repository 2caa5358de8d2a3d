/*
 * Wraps an author DOM element and caches its name, initials and id in fields that are read when
 * the element is set. Each setter writes both the field and the element through XmlUtils, so the
 * cached values and the XML stay in step. The class also supplies the display label, the node name
 * and a selectability test for ElementDisplayable.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Handles author and initials of the <i>author</i> element.
 */
public class Author implements ElementDisplayable {
    
    private Element element = null;
    private String _name = null;
    private String initials = null;
    private long id;
    
    
    
    /**
     * Creates a new instance of Author
     */
    public Author(Element elementIn) {
        setElement(elementIn);
    }
    
    
    /**
     * Replaces the wrapped element and rereads all three cached values from it, so earlier setter
     * changes that are not in the new element are dropped.
     */
    public void setElement(Element elementIn){
        element = elementIn;
        _name = XmlUtils.getText(element,"name");
        initials = XmlUtils.getText(element,"initials");
        id = XmlUtils.getLong(element,"id");
    }
    
    public Element getElement(){
        return element;
    }
    
    public String getName(){
        return _name;
    }
    
    public String getInitials(){
        return initials;
    }
    
    public void setName(String newName){
        _name = newName;
        XmlUtils.setText(element,"name",_name);
    }
    
    public void setInitials(String newInitials){
        initials = newInitials;
        XmlUtils.setText(element,"initials",initials);
    }
    
    public long getId(){
        return id;
    }
    
    public void setId(long newId){
        id = newId;
        XmlUtils.setLong(element,"id",id);
    }
    
    public String getDisplayName() {
        return "Author";
    }
    
    
    /**
     * Gets the node name of the author element.
     * @return the author element's node name
     */
    public String getShortName() {
        return XmlNodeType.author.getNodeName();
    }
    
    public String getDescriptionText() {
        return "";
    }
    
    public boolean isSelectable() {
        boolean result= false;
        
        // Selectable when either the name or the initials has non-whitespace text; for example, a
        // name of only spaces with initials "JS" still returns true.
        if(this.getName().trim().length() > 0) {
            result= true;
        } 
        else if(this.getInitials().trim().length() > 0) {
            result= true;
        } 
        
        return result;
    }
    
}
