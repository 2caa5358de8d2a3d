package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * This theme defines colours for the red theme of the application.
 * This is a named theme.
 */
public class RedTheme extends ColorTheme {

  /**
   * Get the theme name.
   * @return the name of the theme. 
   */
  @Override
  public String getName() {
    return "Red Theme";
  }

  /**
   * Get the primary1 colour.
   * @return the primary1 colour.
   */
  @Override
  public ColorUIResource getPrimary1() {
    // Each getter builds a new ColorUIResource on every call. Secondary3 below differs from
    // primary3 only in its red value, 250 against 255.
    return new ColorUIResource(new Color(200, 50, 50));
  }

  /**
   * Get the primary2 colour.
   * @return the primary2 colour.
   */
  @Override
  public ColorUIResource getPrimary2() {
    return new ColorUIResource(new Color(250, 150, 150));
  }

  /**
   * Get the secondary2 colour.
   * @return the secondary2 colour.
   */
  @Override
  public ColorUIResource getSecondary2() {
    return new ColorUIResource(new Color(230, 180, 180));
  }

  /**
   * Get the primary3 colour.
   * @return the primary3 colour.
   */
  @Override
  public ColorUIResource getPrimary3() {
    return new ColorUIResource(new Color(255, 210, 210));
  }

  /**
   * Get the secondary3 colour.
   * @return the secondary3 colour.
   */
  @Override
  public ColorUIResource getSecondary3() {
    // A slightly darker red than primary3 keeps the two backgrounds apart.
    return new ColorUIResource(new Color(250, 210, 210));
  }
}
