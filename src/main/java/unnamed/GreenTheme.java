/*
 * Supplies a green color theme with its own display name and five palette colors, all greens. They
 * run from the darkest primary (50, 200, 50) to near-white tints, and each call wraps a new color
 * as a UI resource.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class GreenTheme extends ColorTheme {

  @Override
  public String getName() {
    return "Green Theme";
  }
  
  public ColorUIResource getPrimary1() {
    return new ColorUIResource(new Color(50, 200, 50));
  }

  public ColorUIResource getPrimary2() {
    return new ColorUIResource(new Color(150, 250, 150));
  }

  public ColorUIResource getSecondary2() {
    return new ColorUIResource(new Color(180, 230, 180));
  }

  public ColorUIResource getPrimary3() {
    return new ColorUIResource(new Color(210, 255, 210));
  }

  public ColorUIResource getSecondary3() {
    return new ColorUIResource(new Color(210, 250, 210));
  }
} // --------------------------------- end of GreenTheme --------------------------------- //
