/*
 * Swing action that calls performAction on the RhymeLookup given at construction each time it
 * fires, ignoring the event.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UndoRedoActionAdapter extends AbstractAction {

    final RhymeLookup owner;

    UndoRedoActionAdapter(RhymeLookup rhymeLookup) {
        super();
        owner = rhymeLookup;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.performAction();
    }
}
