/*
 * Configures the JGoodies Plastic look and feel: the LAF itself, a named theme and fixed fonts,
 * all read from PersistentSettings. The list of theme names is built once at class load, and app
 * type 32 gains an extra WYON entry. The current name is stored under CURRENT_THEME_NAME with a
 * default from AppInfo, and getTheme turns a name into a theme instance regardless of case or
 * surrounding spaces. The apply methods report failures through Messages.showError instead of
 * throwing, while getTheme and setCurrentThemeName throw IllegalArgumentException for names
 * missing from the list.
 */
package unnamed;

import com.jgoodies.looks.FontPolicies;
import com.jgoodies.looks.FontSets;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.looks.plastic.theme.DarkStar;
import com.jgoodies.looks.plastic.theme.DesertBlue;
import com.jgoodies.looks.plastic.theme.DesertBluer;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;
import com.jgoodies.looks.plastic.theme.ExperienceGreen;
import com.jgoodies.looks.plastic.theme.ExperienceRoyale;
import com.jgoodies.looks.plastic.theme.Silver;
import com.jgoodies.looks.plastic.theme.SkyBlue;
import com.jgoodies.looks.plastic.theme.SkyBluer;
import com.jgoodies.looks.plastic.theme.SkyGreen;
import com.jgoodies.looks.plastic.theme.SkyKrupp;
import com.jgoodies.looks.plastic.theme.SkyPink;
import com.jgoodies.looks.plastic.theme.SkyRed;
import com.jgoodies.looks.plastic.theme.SkyYellow;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import message.Messages;

import persistence.PersistentSettings;

public class ThemeManager {
  /**
   * Read once at class load, so later changes in AppInfo do not move the default.
   */
  private static final String DEFAULT_THEME = AppInfo.getThemeName();
  private static String[] names;
  private static List themeList;
  
  static {
    // Type 32 gets 21 names, ending with WYON; every other type gets the first 20.
    if (AppInfo.getType() == 32) {
      names = new String[]{
        "Red Theme", "Green Theme", "Blue Theme", "Yellow Theme",
                "Cyan Theme", "Mauve Theme", "Desert Blue",
                "Desert Bluer", "Experience Green", "Experience Blue",
                "Experience Royale", "Silver",
                "Sky Blue", "Sky Bluer", "Sky Green", "Sky Krupp",
                "Sky Pink", "Sky Red", "Sky Yellow",
                "Dark Star", "WYON",};
    } else {
      names = new String[]{
        "Red Theme", "Green Theme", "Blue Theme", "Yellow Theme",
                "Cyan Theme", "Mauve Theme", "Desert Blue",
                "Desert Bluer", "Experience Green", "Experience Blue",
                "Experience Royale", "Silver",
                "Sky Blue", "Sky Bluer", "Sky Green", "Sky Krupp",
                "Sky Pink", "Sky Red", "Sky Yellow",
                "Dark Star",};
    }
    // Arrays.asList returns a fixed-size view shared by all instances, so callers of getThemeList
    // cannot add or remove entries.
    themeList = Arrays.asList(names);
  }
  
  public ThemeManager() {
  }
  
  // theme/laf/ui
  public List getThemeList() {
    return themeList;
  }
  
  public void applyLookAndFeel() {
    try {
      PlasticLookAndFeel.setTabStyle("metal");
      // 3D effects are turned on only for app type 16.
      if (AppInfo.getType() == 16) {
        PlasticLookAndFeel.set3DEnabled(true);
      } else {
        PlasticLookAndFeel.set3DEnabled(false);
      }
      UIManager.put("ScrollBar.is3DEnabled", Boolean.TRUE);
      UIManager.put("Button.is3DEnabled", Boolean.TRUE);
      // Non-Mac systems get PlasticXP, while Mac uses the system LAF, and applyTheme also skips
      // setting a theme there.
      if (!CommonUtils.isMac()) {
        UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
      } else {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      // The WYON button colour applies only when type 32 and WYON are both true; otherwise, on
      // Windows, the button background is copied from the panel background of the LAF just
      // installed.
      if (AppInfo.getType() == 32 && getCurrentThemeName().equals("WYON")) {
        UIManager.put("Button.background", new ColorUIResource(new Color(200, 200, 255)));
      } else if (CommonUtils.isWindows()) {
        // give buttons the panel background colour
        ColorUIResource uiPanelColour = (ColorUIResource) UIManager.get("Panel.background");
        UIManager.put("Button.background", new ColorUIResource(uiPanelColour));
      }
    } catch (Exception ex) {
      // A failure at any step skips the steps after it and leaves the LAF partly configured.
      Messages.showError("Failed to set part of program's appearance. " + ex);
    }
  }
  
  public void applyTheme() {
    try {
      if (!CommonUtils.isMac()) {
        PlasticLookAndFeel.setPlasticTheme(getTheme(getCurrentThemeName()));
      }
    } catch (Exception ex) {
      Messages.showError("Failed to set LAF theme " + ex);
    }
  }
  
  public PlasticTheme getTheme(String themeName) {
    // Rejects null and any name not in the list for this app type, so WYON passes only when the
    // type is 32.
    if (!isThemeName(themeName)) {
      throw new IllegalArgumentException("Theme name is null");
    }
    PlasticTheme result;
    String requestedName = themeName;
    // For example " sky blue " becomes "SKY BLUE" and yields SkyBlue; the error message below
    // quotes the name as it was passed in.
    themeName = themeName.toUpperCase().trim();
    if (themeName.equals("RED THEME")) {
      result = new RedTheme();
    } else if (themeName.equals("GREEN THEME")) {
      result = new GreenTheme();
    } else if (themeName.equals("BLUE THEME")) {
      result = new BlueTheme();
    } else if (themeName.equals("YELLOW THEME")) {
      result = new YellowTheme();
    } else if (themeName.equals("CYAN THEME")) {
      result = new CyanTheme();
    } else if (themeName.equals("MAUVE THEME")) {
      result = new MauveTheme();
    } else if (themeName.equals("DARK STAR")) {
      result = new DarkStar();
    } else if (themeName.equals("DESERT BLUE")) {
      result = new DesertBlue();
    } else if (themeName.equals("DESERT BLUER")) {
      result = new DesertBluer();
    } else if (themeName.equals("SKY BLUE")) {
      result = new SkyBlue();
    } else if (themeName.equals("SKY BLUER")) {
      result = new SkyBluer();
    } else if (themeName.equals("SKY GREEN")) {
      result = new SkyGreen();
    } else if (themeName.equals("SKY KRUPP")) {
      result = new SkyKrupp();
    } else if (themeName.equals("SKY PINK")) {
      result = new SkyPink();
    } else if (themeName.equals("SKY RED")) {
      result = new SkyRed();
    } else if (themeName.equals("SKY YELLOW")) {
      result = new SkyYellow();
    } else if (themeName.equals("SILVER")) {
      result = new Silver();
    } else if (themeName.equals("EXPERIENCE GREEN")) {
      result = new ExperienceGreen();
    } else if (themeName.equals("EXPERIENCE BLUE")) {
      result = new ExperienceBlue();
    } else if (themeName.equals("EXPERIENCE ROYALE")) {
      result = new ExperienceRoyale();
    } else if (themeName.equals("WYON")) {
      result = new WyonTheme();
    } else {
      // Reached only for a listed name with no branch here; every name in the current lists has a
      // branch.
      throw new IllegalArgumentException("Cannot use theme '" + requestedName + "'");
    }
    return result;
  }
  
  public boolean isThemeName(String name) {
    boolean result = false;
    if (name != null) {
      for (int i = 0; i < getThemeList().size(); i++) {
        // Both sides are upper-cased and trimmed, matching the normalization in getTheme.
        if (((String) getThemeList().get(i)).toUpperCase().trim().equals(name.toUpperCase().trim())) {
          result = true;
          break;
        }
      }
    } else {
      result = false;
    }
    return result;
  }
  
  public String getCurrentThemeName() {
    // The stored name is not checked here; if it is no longer in the list, getTheme throws and
    // applyTheme shows the error.
    return PersistentSettings.get("CURRENT_THEME_NAME", DEFAULT_THEME);
  }
  
  public void setCurrentThemeName(String name) {
    if (!isThemeName(name)) {
      throw new IllegalArgumentException("Theme name is null");
    }
    // Stores the name exactly as given, with its case and spaces.
    PersistentSettings.put("CURRENT_THEME_NAME", name);
  }
  
  public void applyFontPolicy() {
    try {
      // The control font is passed twice, as the first and the last of the six fonts.
      PlasticXPLookAndFeel.setFontPolicy(
              FontPolicies.createFixedPolicy(FontSets.createDefaultFontSet(
              getFont("SCREEN_FONT_CONTROL"), // control
              getFont("SCREEN_FONT_MENU"), // menu
              getFont("SCREEN_FONT_WINDOW_TITLE"),
              getFont("SCREEN_FONT_SYSTEM"),
              getFont("SCREEN_FONT_SUB"),
              getFont("SCREEN_FONT_CONTROL")))
              );
    } catch (Exception ex) {
      Messages.showError("Failed to set Fonts " + ex);
    }
  }
  
  public void applyFonts() {
    try {
      applyFontPolicy();
    } catch (Exception ex) {
      Messages.showError("Failed to set Fonts " + ex);
    }
  }
  // font utilities
  private Font getFont(String propertyPrefix) {
    // Keys are built from the prefix, for example SCREEN_FONT_MENU_TEXT_NAME and
    // SCREEN_FONT_MENU_TEXT_SIZE; when a setting is absent the font is plain arial at size 14.
    String fontName = PersistentSettings.get(propertyPrefix + "_TEXT_NAME", "arial");
    int fontSize = PersistentSettings.getInt(propertyPrefix + "_TEXT_SIZE", 14);
    return new Font(fontName, Font.PLAIN, fontSize);
  }
}
