/*
 * Each time it fires, opens a new dictionary dialog on the application's default dictionary path.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditMainDictionaryAction extends AbstractAction {
    final EditorFrame mainWindow;

    EditMainDictionaryAction(EditorFrame mainWindow) {
        super();
        this.mainWindow = mainWindow;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        final DictionaryDialog dialog = new DictionaryDialog("Edit Main Dictionary");
        // The path is set before setVisible, so it is in place when the dialog appears.
        dialog.setDictionaryPath(AppPaths.getDefaultDictionaryPath());
        dialog.setVisible(true);
    }
}
