/*
 * Action that opens an icon editor dialog for one element. Only when the dialog is accepted does
 * it write the dialog's symbol width and color back through a StoryCharacter that wraps the same
 * element.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.w3c.dom.Element;

public class EditAction extends AbstractAction {
	private Element element = null;

	public EditAction(Element element) {
		this.element = element;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		StoryCharacter character = new StoryCharacter(element);
		IconEditorDialog dlg = new IconEditorDialog(element);
		dlg.setVisible(true);
		if (dlg.isAccepted()) {
			character.setBackgroundIndex(dlg.getSymbolWidth());
			character.setCharacterColor(dlg.getColor());
		}
	}
}
