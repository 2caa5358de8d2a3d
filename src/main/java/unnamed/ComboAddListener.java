/*
 * Takes the combo box's current selection and, if it is a non-empty string, records it in the
 * panel's history and then tells the panel an entry was added.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler to add user selection to combobox
 */
class ComboAddListener implements ActionListener {

    final HistoryComboPanel panel;

    ComboAddListener(HistoryComboPanel historycombopanel) {
        panel = historycombopanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String searchText = (String) panel.comboBox.getSelectedItem();
        if (searchText != null && !searchText.equals("")) {
            // The entry is stored before notifyEntryAdded runs, so it is already in the history
            // when the panel is notified.
            panel.history.addEntry(searchText);
            panel.notifyEntryAdded(searchText);
        }
    }
}
