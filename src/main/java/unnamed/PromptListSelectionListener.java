/*
 * Mirrors a list selection into the lookup dialog: a selected, non-empty string item is copied
 * into the search field and the dialog is marked accepted.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PromptListSelectionListener implements ListSelectionListener {

    final LookupDialog editor;

    PromptListSelectionListener(LookupDialog editor) {
        this.editor = editor;
    }

    public void valueChanged(ListSelectionEvent e) {
        int selectedIndex = editor.list.getSelectedIndex();
        // An index of -1 means nothing is selected, for example after the selection is cleared,
        // and is ignored.
        if (selectedIndex >= 0) {
            String item = (String) editor.list.getModel().getElementAt(selectedIndex);

            if (item.length() > 0) {
                editor.searchField.setText((String) editor.list.getModel().getElementAt(selectedIndex));
                editor.setAccepted(true);
            }
        }
    }

}
