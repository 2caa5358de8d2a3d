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
    private UndoAction document = null;
    private RedoAction view = null;

    public UndoEditListener(UndoManager undoManager, UndoAction document, RedoAction view){
        this.undoManager = undoManager;
        this.document = document;
        this.view = view;
    }

    /**
     * Record the edit and update the undo and redo actions.
     */
    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
        // The edit is recorded before the actions update, so their enabled state reflects it.
        undoManager.addEdit(e.getEdit());
        document.updateEnabled();
        view.updateEnabled();
    }
}
