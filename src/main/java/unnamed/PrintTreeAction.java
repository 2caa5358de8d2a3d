package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.w3c.dom.Element;

/**
 * Opens the dialog that prints a list of the story's sections and item titles.
 */
class PrintTreeAction extends AbstractAction {

	private final Element element;

	/**
	 * @param element
	 *          the story element the list is built from.
	 */
	public PrintTreeAction(Element element) {
		assert element != null;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		// The dialog prints when it is accepted.
		new PrintTreeDialog("Print Tree", element).setVisible(true);
	}
}
