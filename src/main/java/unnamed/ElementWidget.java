/*
 * A visual-library component widget that can also carry a DOM element. The element starts null and
 * is set only through setElement, not by the constructor.
 */
package unnamed;

import java.awt.Component;

import org.netbeans.api.visual.widget.ComponentWidget;
import org.netbeans.api.visual.widget.Scene;
import org.w3c.dom.Element;

public class ElementWidget extends ComponentWidget {
    private Element element;

    public ElementWidget(Scene scene, Component component) {
        super(scene, component);
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }
}
