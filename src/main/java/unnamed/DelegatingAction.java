/*
 * Swing action that ignores its event and forwards every trigger to the owning search engine's
 * performAction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction {
    final ImageSearchEngine owner;

    DelegatingAction(ImageSearchEngine owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.performAction();
    }
}
