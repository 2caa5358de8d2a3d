/*
 * Swing action that removes one character from the document of the text pane it was given, at an
 * offset fixed when the action is built.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import message.Messages;

class DeleteLinkAction extends AbstractAction {
	private final JTextPane textPane ;
	private final int _position;
	final LinkEditor parent;

	public DeleteLinkAction(LinkEditor LinkEditor, JTextPane startPane, int position ) {
		super();
		parent = LinkEditor;
		textPane = startPane;
		_position = position;
	}

	public void actionPerformed(ActionEvent e) {
				
		Document doc = textPane.getDocument();
		
		try {
			// An offset outside the document throws BadLocationException, which is shown through
			// Messages.showError instead of propagating.
			doc.remove(_position, 1);
		} catch (BadLocationException ex) {
			Messages.showError("Cannot delete link " + ex);
		}
	}
}
