/*
 * Forwards each action event unchanged to the owning panel's onAddClicked, so whatever it listens
 * to acts as the add control.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener {
    final EventCharactersPanel owner;

    EditorActionListener(EventCharactersPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAddClicked(e);
    }
}
