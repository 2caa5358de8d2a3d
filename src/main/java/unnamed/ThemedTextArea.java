/*
 * Builds a JTextArea with a 10-pixel margin on each side, opaque painting and colours taken from
 * persistent settings. Every constructor passes its arguments to the matching JTextArea
 * constructor, then calls init and updateUI in that order. Selection, background and text colours
 * are read from the SELECTION_COLOR, BACKGROUND_COLOR and TEXT_COLOR settings, with the theme's
 * colours as defaults.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import persistence.PersistentSettings;

public class ThemedTextArea extends JTextArea {

    public ThemedTextArea() {
        super();
        init();
        updateUI();
    }

    public ThemedTextArea(Document doc) {
        super(doc);
        init();
        updateUI();
    }

    public ThemedTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
        init();
        updateUI();
    }

    public ThemedTextArea(int rows, int columns) {
        super(rows, columns);
        init();
        updateUI();
    }

    public ThemedTextArea(String text) {
        super(text);
        init();
        updateUI();
    }

    public ThemedTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        init();
        updateUI();
    }

    private void init() {
        setMargin(new Insets(10, 10, 10, 10));
        setOpaque(true);
        applyThemeColors();
    }

    private void applyThemeColors() {
        setSelectionColor(PersistentSettings.getColor("SELECTION_COLOR", ThemeColor.SelectionColor.getColor()));
        setBackground(PersistentSettings.getColor("BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
        setForeground(PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));
    }
}
