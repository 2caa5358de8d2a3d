/*
 * Opens a find and replace dialog for a text component.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Handles responding to the user requesting that the 'Replace Text' dialog boxes display.
 */
public class ShowTextDialogAction extends AbstractAction {

    private JTextComponent textComponent = null;

    public ShowTextDialogAction(JTextComponent textComponent) {
        this.textComponent = textComponent;
        setEnabled(true);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A text component as the event source replaces the stored one, and later events without
        // one reuse it.
        if (event.getSource() instanceof JTextComponent) {
            textComponent = (JTextComponent) event.getSource();
        }

        final FindReplaceDialog dialog = new FindReplaceDialog(textComponent);
        dialog.setVisible(true);
    }
}
