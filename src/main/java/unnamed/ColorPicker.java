package unnamed;

import java.awt.Color;

import persistence.PersistentSettings;

public class ColorPicker {

  /**
   * Prevent object construction.
   * 
   */
  private ColorPicker() {
  }

  /**
   * Display a dialog box allowing the user to select a {@link Color}.
   * 
   * <p>
   * The initial color is read with {@link PersistentSettings#getColor}, using
   * {@code aColor} as its default.
   * 
   * @param aColor
   *          is the default initial color.
   * @param aKey
   *          is the key to saved color setting.
   * @param aTitle
   *          is the initial window title.
   * @return the color the user selected.
   */
  public static Color chooseColor(final Color aColor, final String aKey, final String aTitle) {
    // A color saved under aKey takes precedence over aColor.
    final Color initialColor = PersistentSettings.getColor(aKey, aColor);
    assert initialColor != null;
    // aKey goes to the dialog as well, unlike in the two-argument overload.
    final ColorChooserDialog dlg = new ColorChooserDialog(initialColor, aKey, aTitle);
    dlg.setVisible(true);
    // The color is read once setVisible returns.
    return dlg.getColor();
  }

  /**
   * Display a dialog box allowing the user to select a {@link Color}.
   * 
   * @param aColor
   *          is the initial color.
   * @param aTitle
   *          is the initial window title.
   * @return the color the user selected.
   */
  public static Color chooseColor(final Color aColor, final String aTitle) {
    // No saved setting is read here, and aColor must not be null.
    assert aColor != null;
    final ColorChooserDialog dlg = new ColorChooserDialog(aColor, aTitle);
    dlg.setVisible(true);
    return dlg.getColor();
  }
}
