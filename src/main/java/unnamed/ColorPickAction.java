/*
 * Lets the user pick a color, starting from the color given at construction, and stores the choice
 * in PersistentSettings under the given key. A null result leaves the setting untouched. The color
 * field is never updated, so each later use starts again from the original color.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import persistence.PersistentSettings;

public class ColorPickAction extends AbstractAction {
    private String key = null;
    private Color color = null;
    private String title = null;

    public ColorPickAction(Color col, String s, String s1) {
        super();
        key = s;
        color = col;
        title = s1;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Color c = ColorPicker.chooseColor(color, key, title);

        if (c != null) {
            PersistentSettings.putColor(key, c);
        }
    }
}
