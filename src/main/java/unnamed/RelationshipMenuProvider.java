/*
 * Builds the popup menu for a card widget in the relationship graph. The menu holds three
 * relationship items, and each item's listener receives this provider and the card's character.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

class RelationshipMenuProvider implements PopupMenuProvider {

    final RelationshipGraphPanel _relationshipGraphPanel;

    RelationshipMenuProvider(RelationshipGraphPanel relationshipGraphPanel) {
        _relationshipGraphPanel = relationshipGraphPanel;
    }

    @Override
    public JPopupMenu getPopupMenu(Widget widget, Point point) {
        // The cast requires the widget to be a CardWidget; any other widget throws
        // ClassCastException.
        StoryCharacter character = ((CardWidget) widget).getNode();
        JPopupMenu popupMenu = new JPopupMenu();
        // A card with no character gets an empty popup rather than null.
        if (character != null) {
            JMenuItem addPersonalItem = new JMenuItem("Add personal relationship");
            // The personal item is wired to UpdateElementListener, the family item to
            // RemoveElementListener and the other item to AddElementListener.
            addPersonalItem.addActionListener(new UpdateElementListener(this, character));
            popupMenu.add(addPersonalItem);
            JMenuItem addItem = new JMenuItem("Add family relationship");
            addItem.addActionListener(new RemoveElementListener(this, character));
            popupMenu.add(addItem);
            JMenuItem addOtherItem = new JMenuItem("Add other relationship");
            addOtherItem.addActionListener(new AddElementListener(this, character));
            popupMenu.add(addOtherItem);
        }

        return popupMenu;
    }
}
