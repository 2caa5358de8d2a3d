package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Undo an edit.
 */
public class UndoAction extends AbstractAction {

  /**
   * Undo action. Its enabled state follows the UndoManager, and it also refreshes the paired redo
   * action.
   */
  private UndoManager undoManager = null;
  private RedoAction redoAction = null;

  /** Creates a new instance of UndoAction */
  public UndoAction(UndoManager undoManager) {
    super("Undo");
    this.undoManager = undoManager;
    // Starts disabled until updateEnabled finds something to undo.
    setEnabled(false);
  }

  public void actionPerformed(ActionEvent evt) {

    try {
      undoManager.undo();
    } catch (CannotUndoException e) {
    }
    updateEnabled();
    // setRedoAction must have been called before the first undo, or this throws.
    redoAction.updateEnabled();

  }

  public void updateEnabled() {
    if (undoManager.canUndo()) {
      setEnabled(true);
    } else {
      setEnabled(false);

    }
  }

  public void setRedoAction(RedoAction redoAction) {
    this.redoAction = redoAction;
  }

}
