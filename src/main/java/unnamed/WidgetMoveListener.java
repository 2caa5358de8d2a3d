/*
 * Converts a widget's location into a row and column of the owner element's layout, inserts a
 * scene at that cell and lays the items out again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;

class WidgetMoveListener implements ActionListener {

    final Widget widget;

    final TreePopupMenuProvider owner;


    WidgetMoveListener(TreePopupMenuProvider treePopupMenuProvider, Widget widget) {
        owner = treePopupMenuProvider;
        this.widget = widget;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // The row is taken at the widget's top plus the card height. A row past the item count is
        // clamped to it, so row 7 with 5 items becomes 5.
        int row = owner.element.layout.rowAt((int) (widget.getLocation().y + Card.getSizeHeight()));
        assert row >= 0;

        if (row > owner.element.items.size()) {
            row = owner.element.items.size();
        }

        int col = owner.element.layout.columnAt(widget.getLocation().x);
        assert col >= 0;

        owner.element.insertScene(row, col);
        owner.element.layoutItems();
    }
}
