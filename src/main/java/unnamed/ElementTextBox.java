package unnamed;

import javax.swing.JTextField;

/**
 * Single-line text field used for item titles and other short texts in the editors and dialogs.
 */
public class ElementTextBox extends JTextField {

	public ElementTextBox() {
		super();
	}

	public ElementTextBox(String text) {
		super(text);
	}
}
