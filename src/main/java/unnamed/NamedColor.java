/*
 * Pairs an AWT colour with a display name; the single-argument constructor gives an empty name.
 */
package unnamed;

import java.awt.Color;

public class NamedColor {
    
    private String name = "";
    private Color color = null;

    public NamedColor(Color color) {
        this(color, "");
    }
        
    public NamedColor(Color color, String name) {
        this.color = color;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }
    
}
