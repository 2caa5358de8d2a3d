/*
 * Item listener that asks its AddCharacterPanel to update the add button whenever a watched item
 * changes selection state.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PanelChangeListener implements ItemListener {
    final AddCharacterPanel panel;

    PanelChangeListener(AddCharacterPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(final ItemEvent e) {
        panel.updateAddButton();
    }
}
