/*
 * Supplies a blue ColorTheme by overriding its name and five palette colors. Each call returns a
 * new ColorUIResource. The primary colors run from dark (50, 50, 200) to pale (210, 210, 255), and
 * the secondary ones are slightly grayer blues.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class BlueTheme extends ColorTheme {

    @Override
    public String getName() {
        return "Blue Theme";
    }


    @Override
    public ColorUIResource getPrimary1() {
        return new ColorUIResource(new Color(50, 50, 200));
    }


    @Override
    public ColorUIResource getPrimary2() {
        return new ColorUIResource(new Color(150, 150, 250));
    }


    @Override
    public ColorUIResource getSecondary2() {
        return new ColorUIResource(new Color(180, 180, 230));
    }


    @Override
    public ColorUIResource getPrimary3() {
        return new ColorUIResource(new Color(210, 210, 255));
    }


    @Override
    public ColorUIResource getSecondary3() {
        return new ColorUIResource(new Color(210, 210, 250));
    }
}
