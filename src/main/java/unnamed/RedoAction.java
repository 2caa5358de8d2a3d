/*
 * Redoes edits from a shared UndoManager and keeps its own enabled state, and that of its paired
 * UndoAction, in step with whether a redo is possible.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

public class RedoAction extends AbstractAction {
	
	private final UndoManager undoManager;
	
	private UndoAction owner = null;

	public RedoAction(UndoManager undoManager) {
		super("Redo");
		this.undoManager = undoManager;
        setEnabled(false);
	}


	/**
	 * A failed redo is ignored. setListener must be called before the first action, since the
	 * sibling reference starts null and is used after every redo.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			undoManager.redo();
		} catch (CannotRedoException ex) {
		}
		this.updateEnabled();
		//Update our sibling Action too.
		owner.updateEnabled();
	}
	
	public void updateEnabled() {
		if (undoManager.canRedo()) {
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}
	
	public void setListener(UndoAction owner){
		this.owner = owner;
	}
}
