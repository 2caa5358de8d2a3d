package unnamed;

import javax.swing.JTextPane;

/**
 * A component that applies text to a {@link JTextPane} and formats text.
 * 
 */
public interface MarkupRenderer {

	void apply(JTextPane outputPane, String newText);

	/**
	 * Returns formatted text only; unlike apply, it takes no pane.
	 */
	String format(String newText);

}
