package unnamed;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * ********************************************************************************************
 * Pairs a color with a name and an optional XML element.
 */
public class ColorTag {
    /**
     * Null until the constructor calls setColor.
     */
    private Color color = null;
    private String name = "";
    /**
     * Stays null until setElement is called, so getElement may return null.
     */
    private Element element = null;
    /**
     * **************************************************************************************
     *
     * @param color Non-null value.
     * @param name What is colored
     */
    public ColorTag(Color color, String name) {
        this.name = name;
        setColor(color);
    }
    /**
     * **************************************************************************************
     *
     * @return The set-up color
     */
    public Color getColor() {
        return this.color;
    }
    /**
     * **************************************************************************************
     *
     * @param element Associated XML object reference to notify about value
     * changes.
     */
    public void setElement(Element element) {
        // Only the reference is stored; setColor and setName change just the fields and write
        // nothing to this element.
        this.element = element;

    }
    /**
     * **************************************************************************************
     *
     * @param color Non-null value.
     */
    public void setColor(Color color) {
        this.color = color;
    }
    /**
     * Gets the property tag applied to this color object.
     * @return String name of this color purspose/object.
     */
    public String getName() {
        return this.name;
    }
    /**
     * **************************************************************************************
     *
     * @param name New name of what is colored.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * **************************************************************************************
     *
     * @return Associated XML element.
     */
    public Element getElement() {
        return element;
    }
}
