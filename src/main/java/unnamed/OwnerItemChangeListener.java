/*
 * On every item state change, including deselection, sets the panel's year to its period midpoint
 * and then updates the add button, so the button sees the new year.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OwnerItemChangeListener implements ItemListener {

    final AddCharacterPanel panel;

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        panel.setYearToPeriodMidpoint();
        panel.updateAddButton();
    }

    OwnerItemChangeListener(AddCharacterPanel addcharacterpanel) {
        panel = addcharacterpanel;
    }
}
