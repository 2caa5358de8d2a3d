package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import message.Messages;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * An expand link action is an action listener that responds to an
 * expand link event and sets the parent document to show the full text
 * of a component.
 */
class ExpandLinkAction extends ComponentLinkAction
{
    public ExpandLinkAction(DefaultStyledDocument doc, 
           String description)
    {
        super(description);
        this.document = doc;
    }

    /**
     * Event handler for the expand link action to get full text
     * display.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // Only a HyperlinkPane source carries the element to expand.
        if (source instanceof HyperlinkPane) {
            HyperlinkPane link = (HyperlinkPane) e.getSource();
            expandLink(link.getElement());
        }
        else {
            Messages.showError("Cannot handle expand detail action");
        }
    }

    private void expandLink(Element element)
    {
        assert document != null;
        assert element != null;
        //find the offset of the component for this element
        int offset = findComponentOffset(element);
        //remove the component, then show the plain text in the editor
        //in place of the HyperlinkPane.
        try {
            // The embedded component occupies a single character position, so removing length 1
            // deletes just it.
            document.remove(offset, 1);

            String description = XmlUtils.getText(element, "description");
            // With an empty description the link is removed and nothing is inserted in its place.
            if (description.length() > 0) {
                String expandedText = TextMarkup.toExpandedText(description);
                document.insertString(offset, "[Text from link::" +
                        expandedText + "]", null);
            }
        }
        catch (BadLocationException ex) {
            Messages.showError("Cannot expand link " + ex);
        }
    }
}
