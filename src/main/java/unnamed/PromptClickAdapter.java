/*
 * Handles mouse clicks on the lookup dialog's list. Any click copies the dialog's non-empty
 * selected item into its search field, and a double click also marks the dialog accepted and
 * closes it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PromptClickAdapter extends MouseAdapter {

    final LookupDialog editor;

    PromptClickAdapter(LookupDialog editor) {
        this.editor = editor;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 1) {
            String selectedItem = editor.getSelectedItem();

            if (selectedItem != null && selectedItem.length() > 0) {
                editor.searchField.setText(editor.getSelectedItem());
            }
        }
        if (e.getClickCount() >= 2) {
            editor.setAccepted(true);
            editor.closeDialog();
        }
    }

}
