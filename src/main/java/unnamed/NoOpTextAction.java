/*
 * Action that stays enabled but does nothing when fired; the text component given to the
 * constructor is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
* An action that doesn't do anything
*/
public class NoOpTextAction extends AbstractAction {

    public NoOpTextAction(JTextComponent component) {
        this.setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
    }
}
