/*
 * Finds the word to look up in a text component, taking the current selection or else the word at
 * the cursor, and prints it to standard output.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import message.Messages;

import text.TextUtils;

/**
 * The Synonym Lookup action.
 * 
 */
public class SynonymAction extends AbstractAction {

	private JTextComponent textComponent = null;

	public SynonymAction(JTextComponent c) {
		this.textComponent = c;
		setEnabled(true);
	}

	public void actionPerformed(ActionEvent e) {
		// Prefer the text component the event came from.
		if (e.getSource() instanceof JTextComponent) {
			this.textComponent = (JTextComponent) e.getSource();
		}
		String selected = getSelectedWord();

		System.out.println("selected=" + selected);
	}

	private String getSelectedWord() {
		String result = "";
		if (textComponent != null) {
			result = textComponent.getSelectedText();
			if (result == null) {
				result = "";
			}
			// A null or blank selection falls back to the word under the cursor. If that lookup
			// fails, an error is shown and the blank selection is returned.
			if (result.trim().equals("")) {
				try {
					result = TextUtils.getCursorWord(textComponent);
				} catch (BadLocationException e) {
					Messages.showError("Cannot get text for Synonym "
							+ e);
				}
			}
		}
		return result;
	}

}
