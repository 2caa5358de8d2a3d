package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Listens to the title field of an editor: once a key has changed the title, or the field loses
 * focus, the editor is asked to refresh so the outliner shows the new title.
 */
class EditorKeyHandler implements KeyListener, MouseListener, FocusListener {

	final Refreshable3 owner;

	EditorKeyHandler(Refreshable3 owner) {
		this.owner = owner;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Moving the caret changes nothing.
		if (!e.isActionKey()) {
			owner.refresh();
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		owner.refresh();
	}
}
