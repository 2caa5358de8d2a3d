/*
 * Dispatches toolbar clicks on the spell-check panel to the handler for the clicked button,
 * comparing the event source by identity with the panel's five button fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionRouter implements ActionListener {
    final SpellCheckPanel owner;

    ToolbarActionRouter(SpellCheckPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The first matching button wins, and a source matching none of the five is ignored.
        if (e.getSource() == owner.ignoreButton) {
            owner.onIgnore(e);
        } else if (e.getSource() == owner.ignoreAllButton) {
            owner.onIgnoreAll(e);
        } else if (e.getSource() == owner.addToDictionaryButton) {
            owner.onAddToDictionary(e);
        } else if (e.getSource() == owner.changeButton) {
            owner.onChange(e);
        } else if (e.getSource() == owner.changeAllButton) {
            owner.onChangeAll(e);
        }
    }
}
