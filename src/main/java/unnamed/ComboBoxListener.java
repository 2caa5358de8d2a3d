/*
 * Keeps the font chooser panel's fontName in step with a combo box selection and refreshes the
 * panel's preview.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/** Font combo box listener */
class ComboBoxListener implements ItemListener
{
    final FontChooserPanel target;
    final JComboBox combo;

    ComboBoxListener(FontChooserPanel target, JComboBox combo)
    {
        this.target = target;
        this.combo = combo;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // The cast assumes every combo item is a String; any other item type throws
        // ClassCastException here.
        target.fontName = (String)combo.getSelectedItem();
        target.updatePreview();
    }

}
