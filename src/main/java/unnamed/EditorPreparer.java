package unnamed;

import javax.swing.JTextPane;

/**
 * Readies a text pane to show a selection made from outside it, such as a search hit: it takes
 * the focus and keeps its selection visible.
 */
public class EditorPreparer {

	public EditorPreparer(JTextPane textPane) {
		textPane.requestFocusInWindow();
		textPane.getCaret().setSelectionVisible(true);
	}
}
