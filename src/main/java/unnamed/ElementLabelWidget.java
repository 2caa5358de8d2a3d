/*
 * A Visual Library label widget that also carries a DOM Element, so code holding the widget can
 * reach the story data behind it.
 */
package unnamed;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.w3c.dom.Element;

public class ElementLabelWidget extends LabelWidget
{
    private Element element;

    public ElementLabelWidget(Scene scene)
    {
        super(scene);
    }

    public Element getElement()
    {
        return element;
    }

    public void setElement(Element element)
    {
        this.element = element;
    }
}
