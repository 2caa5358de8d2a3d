/*
 * Replaces the selection in a text component with the contents of a plain-text file the user
 * picks. actionPerformed takes the event's source when it is a text component, asks FileUtils for
 * a file name, reads the file and edits the component's Document directly. Read and position
 * failures are reported through Messages rather than thrown.
 */
package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import message.Messages;

/**
 * An implementation of an Action that imports text from a file.
 */
public class ImportTextAction extends AbstractAction {
    private JTextComponent component = null;

    /**
     * Constructor.
     * 
     * @param comp
     *            the <tt>JTextComponent</tt> to import text into.
     */
    public ImportTextAction(final JTextComponent comp) {
	super();
	component = comp;
	setEnabled(true);
    }

    /**
     * Replaces the current selection with the text of a chosen file.
     * 
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
	// The source replaces the stored component and stays stored for later calls.
	if (e.getSource() instanceof JTextComponent) {
	    component = (JTextComponent) e.getSource();
	}

	if (component == null) {
	    throw new IllegalArgumentException("Cannot import text. Text Component is null.");
	}
	// A null result means no file was chosen, and nothing is changed.
	final String result = FileUtils.getFileName(MainWindow.getInstance(), "Select Plain Text File", "Plain Text Files", "",
		".txt", ".", "Import File");
	if (result != null) {
	    try {
		final String s = FileUtils.getText(result);
		final Document document = component.getDocument();
		// With no selection, start equals end, so nothing is removed and the text goes in at the
		// caret; with a selection from 5 to 12, seven characters are removed and the file text is
		// inserted at 5.
		final int selectionStart = component.getSelectionStart();
		final int selectionEnd = component.getSelectionEnd();
		try {
		    if (selectionEnd > selectionStart) {
			document.remove(selectionStart, selectionEnd - selectionStart);
		    }
		    // An empty file still removes the selection, but the caret is left where it was.
		    if (s.length() > 0) {
			document.insertString(selectionStart, s, null);
			// After a non-empty insert, the caret moves to the start of the document with nothing
			// selected.
			component.setCaretPosition(0);
			component.setSelectionStart(0);
			component.setSelectionEnd(0);
		    }
		} catch (final BadLocationException ble) {
		    Messages.showError("Cannot expand link " + ble);
		}
	    } catch (final IOException ieox) {
		Messages.showError("Problem reading text from '" + result + "' " + ieox);
	    }
	}
    }
}
