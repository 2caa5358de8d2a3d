package unnamed;

import java.awt.Color;

import persistence.PersistentSettings;

/**
 * Lets the user choose a colour setting of a graph, starting from the stored colour.
 */
class ColorSettings {

	/**
	 * Shows a colour chooser preset with the colour stored under key (or default_color when none is
	 * stored). Storing the choice is left to the caller.
	 *
	 * @return the chosen colour, or the preset one when the chooser is cancelled
	 */
	static Color getColor(Color default_color, String key, String description) {
		Color current = PersistentSettings.getColor(key, default_color);
		ColorChooserDialog dialog = new ColorChooserDialog(current, description);
		dialog.setVisible(true);
		Color chosen = dialog.getColor();
		if (chosen == null) {
			chosen = current;
		}
		return chosen;
	}
}
