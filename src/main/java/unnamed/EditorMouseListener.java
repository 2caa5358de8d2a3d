/*
 * Mouse listener that saves the text offset under the pointer as the editor's selection on click,
 * press and release. On release it also publishes a timestamp event and applies the selection to
 * the text pane.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class EditorMouseListener implements MouseListener {

	final XmlTextEditor editor;

	EditorMouseListener(XmlTextEditor xmlTextEditor) {
		editor = xmlTextEditor;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		editor.saveSelection(editor.getOffsetAt(e.getPoint()), editor.getOffsetAt(e.getPoint()));
	}

	@Override
	public void mousePressed(MouseEvent e) {
		editor.saveSelection(editor.getOffsetAt(e.getPoint()), editor.getOffsetAt(e.getPoint()));
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		editor.publishTimestampEvent();
		editor.saveSelection(editor.getOffsetAt(e.getPoint()), editor.getOffsetAt(e.getPoint()));

		// When the editor reports a start and end that differ, that range replaces the collapsed
		// offset just saved, before select applies it to the pane.
		if (editor.getSelectionStart() != editor.getSelectionEnd()) {
			editor.saveSelection(editor.getSelectionStart(), editor.getSelectionEnd());
		}

		editor.getTextPane().select(editor.getSelectionStart(), editor.getSelectionEnd());
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
