/*
 * Control and Meta both count as the modifier. A matching key is consumed even when there is
 * nothing to undo or redo, so the text component does not act on it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Undo and redo keys of a rich text panel: Ctrl+Z undoes, Ctrl+Y and Ctrl+Shift+Z redo.
 */
class UndoRedoKeyListener extends KeyAdapter {

	final RichTextPanel panel;

	UndoRedoKeyListener(RichTextPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.isControlDown() || e.isMetaDown()) {
			// Shift is excluded here so that Ctrl+Shift+Z falls through to the redo branch.
			if (e.getKeyCode() == KeyEvent.VK_Z && !e.isShiftDown()) {
				if (panel.undoManager.canUndo()) {
					panel.getUndoAction2().actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Undo"));
				}
				e.consume();
			} else if (e.getKeyCode() == KeyEvent.VK_Y || e.getKeyCode() == KeyEvent.VK_Z) {
				if (panel.undoManager.canRedo()) {
					panel.getRedoAction2().actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Redo"));
				}
				e.consume();
			}
		}
	}
}
