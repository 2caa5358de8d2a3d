/*
 * NetBeans Visual Library image widget that also carries a DOM Element; the element and the image
 * are set independently.
 */
package unnamed;

import java.awt.Image;

import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.Scene;
import org.w3c.dom.Element;

/**
 * image widget tied to an element
 */
public class ElementImageWidget extends ImageWidget {
    /**
     * element currently tied with this item
     */
    private Element element;

    public ElementImageWidget(Scene scene) {
        super(scene);
    }

    /**
     * Only delegates to ImageWidget, so changing the image leaves the element untouched.
     */
    @Override
    public void setImage(Image image) {
        super.setImage(image);
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }
}
