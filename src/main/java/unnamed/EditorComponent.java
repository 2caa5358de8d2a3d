/*
 * Declares, with no behaviour of its own, what a Swing editor component must offer: a menu bar,
 * undo and redo actions, getting, setting and inserting text, the selected text, line spacing,
 * adding child components, and access to its text pane and styled document.
 */
package unnamed;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

public abstract class EditorComponent extends JComponent
{
	public abstract JMenuBar getMenuBar();

	public abstract void insertText(String text);

	public abstract void addComponent(final JComponent component);

	public abstract DefaultStyledDocument getStyledDocument2();

	public abstract String getDocumentText();

	public abstract String getText();

	public abstract JTextPane getEditorPane();

	public abstract String getSelectedText();

	public abstract void setStyledDocument(final DefaultStyledDocument document);

	public abstract void setText(String s);

	public abstract void setLineSpacing(final float lineSpacing);

	public abstract AbstractAction getUndoAction();

	public abstract AbstractAction getRedoAction();
}
