/*
 * Forwards every action event it receives, unchanged, to the owning PromptSetPanel's onAddPrompt
 * handler, held from construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPromptListener implements ActionListener {
    final PromptSetPanel owner;

    AddPromptListener(PromptSetPanel ownerInstance) {
        owner = ownerInstance;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner. onAddPrompt(actionEvent);
    }
}
