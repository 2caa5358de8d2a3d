/*
 * Opens a new FindDialog2 on each action, for the text component that fired it if it is one, else
 * for the component used last.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class OpenDialogAction extends AbstractAction {

    private JTextComponent textComponent = null;

    public OpenDialogAction(final JTextComponent newTextComponent) {
	this.textComponent = newTextComponent;
	setEnabled(true);
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {

	// The source replaces the stored component, so later non-text sources reuse it.
	if (actionevent.getSource() instanceof JTextComponent) {
	    textComponent = (JTextComponent) actionevent.getSource();
	}

	FindDialog2 dialog = new FindDialog2(textComponent);
	dialog.setVisible(true);

    }
}
