/*
 * Mutable holder for an item's display settings: title and background colours, a level, a name and
 * a description. Each has a getter and a setter, and no value is checked when set.
 */
package unnamed;

import java.awt.Color;

public class ItemStyle
{
    private Color titleColor = Color.WHITE;
    /**
     * The default background is read from the theme each time an instance is created.
     */
    private Color backgroundColor = ThemeColor.BackgroundColor.getColor();

    private int level = 3;

    private String _name = "Item";

    private String description = "";
    
    public Color getTitleColor()
    {
        return titleColor;
    }

    public void setTitleColor(Color color)
    {
        this.titleColor = color;
    }

    public Color getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(Color color)
    {
        this.backgroundColor = color;
    }
    
    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }  

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        this._name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }


}
