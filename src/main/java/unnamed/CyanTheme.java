/*
 * A cyan color theme for the ColorTheme base: a fixed display name and five palette colors running
 * from dark teal to pale cyan. Each getter builds a new ColorUIResource on every call, and that
 * wrapper lets a later look-and-feel change replace the color.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class CyanTheme extends ColorTheme
    {
    @Override
    public String getName() 
        {
        return "Cyan Theme";
        }

    public ColorUIResource getPrimary1() 
        {
        return new ColorUIResource(new Color(50, 100, 100));
        }

    public ColorUIResource getPrimary2() 
        {
        return new ColorUIResource(new Color(150, 250, 250));
        }

    public ColorUIResource getSecondary2() 
        {
        return new ColorUIResource(new Color(180, 230, 230));
        }

    public ColorUIResource getPrimary3() 
        {
        return new ColorUIResource(new Color(210, 255, 255));
        }

    public ColorUIResource getSecondary3() 
        {
        return new ColorUIResource(new Color(180, 220, 220));
        }
    }
