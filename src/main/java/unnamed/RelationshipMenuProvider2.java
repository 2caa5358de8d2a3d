/*
 * Supplies the popup menu for relationship widgets in the relationships window. Each request
 * builds a new menu with an edit item and a delete item. Each item's action receives this provider
 * and the clicked widget, so each menu acts only on the widget it was opened for.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

class RelationshipMenuProvider2 implements PopupMenuProvider 
    {
    final RelationshipsWindow owner;

    RelationshipMenuProvider2(RelationshipsWindow owner) 
        {
        this.owner = owner;
        }

    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) 
        {
        JPopupMenu menu = new JPopupMenu();
        
        JMenuItem item = new JMenuItem("Edit this relationship");
        item.addActionListener(new RelationWidgetAction(this, widget));
        menu.add(item);

        JMenuItem deleteItem = new JMenuItem("Delete this relationship");
        deleteItem.addActionListener(new DeleteRelationshipAction(this, widget));
        menu.add(deleteItem);
        
        return menu;
        }
    }
