/*
 * Copies the width and height of the chosen paper size into the page spinners, in inches or
 * centimetres depending on which radio button is selected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PaperSizeListener implements ItemListener { final 
	PageSetupPanel owner;
	
	PaperSizeListener(PageSetupPanel owner) {
		this.owner = owner;
	}
	public void itemStateChanged(final ItemEvent aE) {
        int i = owner.pageSizeCombo.getSelectedIndex();
        // Index 0 is skipped, so choosing it leaves both spinners unchanged.
        if (i > 0) {
            // Stored sizes are divided by 1440 per inch or 567 per centimetre: a width of 12240
            // gives 8.5 inches.
            double multiplier = 1440d; // inches
            if (owner.centimetresRadio.isSelected()) {
                multiplier = 567d; // centimetres
            }
            ElementSpec format = owner.pageSizes[i];
            double width = (format.getWidth());
            owner.pageWidthSpinner.setValue(Double.valueOf(width / multiplier));
            double height = (format.getHeight());
            owner.pageHeightSpinner.setValue(Double.valueOf(height
                    / multiplier));
        }
    }
}
