/*
 * Popup-menu handler that inserts a new scene into the grid beside a widget and then re-lays out
 * the owner's items. The target cell is taken from a point one card height below the widget and
 * one card width plus the column spacing to its right.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;

class DropElementAction implements ActionListener {
    final Widget widget;
    final TreePopupMenuProvider owner;

    DropElementAction(TreePopupMenuProvider owner, Widget widget) {
        this.owner = owner;
        this.widget = widget;
    }
    @Override
    public void actionPerformed(ActionEvent e) {

        int y = (int)(widget.getLocation().y + Card.getSizeHeight());
        int row = owner.element.layout.rowAt(y);
        assert row >= 0;
        // A point below the last row is clamped to items.size(), so with 3 rows a computed row of
        // 5 becomes 3 and the scene goes at the end.
        if (row > owner.element.items.size()) {
            row = owner.element.items.size();
        }
        int x = (int)(widget.getLocation().x + Card.getSizeWidth()
                    + owner.element.layout.getColumnSpacing());
        int column = owner.element.layout.columnAt(x);
        assert column >= 1;
        owner.element.insertScene(row,column);
        owner.element.validate();
        owner.element.layoutItems();
    }
}
