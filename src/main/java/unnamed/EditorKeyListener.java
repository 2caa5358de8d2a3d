/*
 * Key listener for the XML text editor. A key press syncs the XML text, and a key release updates
 * and reapplies the saved selection.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import persistence.PersistentSettings;

class EditorKeyListener implements KeyListener {

	final XmlTextEditor editor;

	EditorKeyListener(XmlTextEditor xmlTextEditor) {
		editor = xmlTextEditor;
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (this.isNavigationKey(e)) {
			editor.syncXmlText();
		}
	}

	private boolean isNavigationKey(KeyEvent e) {
		// Action keys such as arrows or function keys count, as does any key pressed with Control
		// or Alt held.
		return e.isActionKey() || e.isControlDown() || e.isAltDown();
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Releasing Enter inserts a tab only when INDENT_LINES is on, with Defaults.INDENT_LINES
		// as the default.
		if (e.getKeyChar() == '\n' && PersistentSettings.getBoolean("INDENT_LINES", Defaults.INDENT_LINES)) {
			editor.insertTab();
		}

		// no selection update while control is held
		if (!e.isControlDown()) {
			editor.saveSelection(editor.getSelectionStart(), editor.getSelectionEnd());
			editor.getTextPane().select(editor.getSelectionStart(), editor.getSelectionEnd());
			editor.publishTimestampEvent();
		}
	}
}
