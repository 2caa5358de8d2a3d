/*
 * Selection handler for card widgets in the relationship graph; aiming and selection are always
 * allowed. Selecting finds the first panel item whose element is the very object the widget holds,
 * makes it the selected item and rebuilds the panel. If nothing matches, nothing changes. Every
 * selected widget must be a CardWidget for the cast.
 */
package unnamed;

import java.awt.Point;

import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.widget.Widget;

class SelectionProvider implements SelectProvider {
    final RelationshipGraphPanel panel;

    SelectionProvider(RelationshipGraphPanel panel) {
        this.panel = panel;
    }

    public boolean isAimingAllowed(Widget widget, Point point, boolean focus) {
        return true;
    }

    public boolean isSelectionAllowed(Widget widget, Point point, boolean focus) {
        return true;
    }

    public void select(Widget widget, Point point, boolean focus) {
        CardWidget cw = (CardWidget)widget;
        for (int i = 0; i < panel.items.size(); i++) {
            Card card = (Card)panel.items.get(i);
            if (card.getElement() == cw.getElement()) {
                panel.setSelectedItem(card);
                panel.rebuild();
                break;
            }
        }
    }
}
