package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import message.Messages;

import org.w3c.dom.Element;

/**
 * Removes a link to a story item from the text, leaving the item itself alone.
 */
class DeleteLinkItem extends ComponentLinkAction {

	public DeleteLinkItem(DefaultStyledDocument doc, String description) {
		super(description);
		this.document = doc;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Only a HyperlinkPane source carries the linked element.
		if (event.getSource() instanceof HyperlinkPane) {
			deleteLink(((HyperlinkPane) event.getSource()).getElement());
		} else {
			Messages.showError("Cannot handle delete link action");
		}
	}

	private void deleteLink(Element element) {
		int offset = findComponentOffset(element);
		if (offset < 0) {
			return;
		}
		try {
			// The link component takes a single character position.
			document.remove(offset, 1);
		} catch (BadLocationException ex) {
			Messages.showError("Cannot delete link " + ex);
		}
	}
}
