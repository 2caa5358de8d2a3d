package unnamed;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * Receives events from a document component (typically a TextField or TextPane) and 
 * adds them to the current undo manager.
 */
public class UndoEditListener implements UndoableEditListener{

    private UndoManager undoManager = null;
    private UndoAction undoAction = null;
    private RedoAction redoAction = null;

    public UndoEditListener(UndoManager undoManager, UndoAction undoAction, RedoAction redoAction){
        this.undoManager = undoManager;
        this.undoAction = undoAction;
        this.redoAction = redoAction;
    }

    /**
     * Record the edit and update the undo and redo actions.
     */
    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
        // The edit is recorded before the actions update, so their enabled state reflects it.
        undoManager.addEdit(e.getEdit());
        undoAction.updateEnabled();
        redoAction.updateEnabled();
    }
}
