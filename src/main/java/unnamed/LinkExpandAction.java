/*
 * Handles an action from a HyperlinkPane by removing that pane's embedded component from the
 * styled document and inserting bracketed text built from the link element's title. An event from
 * any other source only shows an error message.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import message.Messages;

import org.w3c.dom.Element;

/**
 * Replaces a link component with the text of the link
 *
 */
class LinkExpandAction extends ComponentLinkAction {

    public LinkExpandAction(DefaultStyledDocument document, String linkName) {
        super(linkName);
        // Set document
        this.document = document;
    }

    /**
     * @param event action event from a hyperlink pane
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof HyperlinkPane) {
            Element element = ((HyperlinkPane) event.getSource()).getElement();
            expandLink(element);
        } else {
            Messages.showError("Cannot handle link action");
        }
    }

    private void expandLink(Element element) {
        assert document != null;
        assert element != null;

        final int offset = findComponentOffset(element);
        try {
            // The embedded component takes up one character at its offset. Removing that character
            // deletes the component, and the text then goes in at the same position.
            document.remove(offset, 1);
            String displayable = lookupHelper.getTitle(element);
            // An empty title leaves the component removed with nothing in its place.
            if (displayable.length() > 0) {
                document.insertString(offset, "[Text from link::" + displayable + "]", null);
            }
        } catch (BadLocationException ex) {
            Messages.showError("Cannot expand link " + ex);
        }
    }
}
