/*
 * Moves plain text between the clipboard or drag and drop and the editor pane of the given
 * RichTextPanel; every method reaches the pane through getPane, so it acts on whatever pane the
 * panel returns at that moment. Export hands out the selection as a string, and import accepts
 * only the string flavor, which replaces the current selection, and only while the pane is
 * editable.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;

/**
 * Copy, cut, paste and drag of plain text in a rich text panel.
 */
class TextTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	final RichTextPanel panel;

	TextTransferHandler(RichTextPanel panel) {
		this.panel = panel;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		String text = getPane().getSelectedText();
		// With no selection this returns null, which TransferHandler takes as nothing to export.
		return text == null ? null : new StringSelection(text);
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		// After a cut or drag-move the exported text is removed; on a read-only pane it stays, so
		// a move acts like a copy.
		if (action == MOVE && data != null && getPane().isEditable()) {
			getPane().replaceSelection("");
		}
	}

	@Override
	public boolean canImport(JComponent comp, DataFlavor[] flavors) {
		boolean result = false;
		for (DataFlavor flavor : flavors) {
			// One string flavor among those offered is enough; the answer then rests only on
			// whether the pane is editable.
			if (DataFlavor.stringFlavor.equals(flavor)) {
				result = getPane().isEditable();
			}
		}
		return result;
	}

	@Override
	public boolean importData(JComponent comp, Transferable t) {
		boolean result = false;
		if (getPane().isEditable() && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				getPane().replaceSelection((String) t.getTransferData(DataFlavor.stringFlavor));
				result = true;
			} catch (UnsupportedFlavorException e) {
				result = false;
			} catch (IOException e) {
				result = false;
			}
		}
		return result;
	}

	private JTextPane getPane() {
		return panel.getEditorPane();
	}
}
