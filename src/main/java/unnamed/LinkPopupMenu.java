/*
 * Builds a context menu with four entries for one selected element: go to it, delete the link to
 * it, expand its summary, and expand its link detail. Each entry wraps an action in a
 * HyperlinkPane tied to the element, and every label quotes the title that TreeLabels gives for
 * that element.
 */
package unnamed;

import javax.swing.JPopupMenu;
import javax.swing.text.DefaultStyledDocument;

import org.w3c.dom.Element;

/**
 * Popup menu for the summary/description editors
 */
public class LinkPopupMenu extends JPopupMenu {
    private final TreeLabels labelFormatter = new TreeLabels();

    /**
     * Creates the editor's context popup menu.
     */
    public LinkPopupMenu(DefaultStyledDocument doc, Element selected) {
        buildItems(doc, selected);
    }

    private void buildItems(DefaultStyledDocument doc,
        Element selected) {
        // The last three entries act on this styled document, so it must be non-null; the check
        // only runs when assertions are enabled.
        assert doc != null;

        /** menu items */
        add(new HyperlinkPane(new LinkClickAction("Go to '" +
                    labelFormatter.getTitle(selected) +
                    "'"), selected));
        add(new HyperlinkPane(new DeleteLinkItem(doc,
                    "Delete Link To '" +
                    labelFormatter.getTitle(selected) +
                    "'"), selected));
        add(new HyperlinkPane(new LinkExpandAction(doc,
                    "Expand Summary For '" +
                    labelFormatter.getTitle(selected) + "'"),
                selected));
        add(new HyperlinkPane(new ExpandLinkAction(doc,
                    "Expand Link Detail For '" +
                    labelFormatter.getTitle(selected) + "'"),
                selected));
    }
}
