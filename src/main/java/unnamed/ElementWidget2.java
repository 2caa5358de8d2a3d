/*
 * Scene widget that carries a DOM element through plain accessors; the element stays null until
 * setElement is called.
 */
package unnamed;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

public class ElementWidget2 extends Widget {

    private Element element;
    
    public ElementWidget2(Scene scene) {
        super(scene);
    }
    
    public Element getElement() {
        return  element;
    }
    
    public void setElement(Element theElement) {
        element = theElement;
    }
}
