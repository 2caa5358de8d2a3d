/*
 * Mouse listener for a StoryTree that, on the platform's popup trigger, selects the element
 * nearest the pointer and shows a TreeItemPopupMenu for it. Both press and release are checked
 * because platforms differ on which of the two reports the popup trigger.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

class TreePopupListener extends MouseAdapter {
    final StoryTree table;

    TreePopupListener(final StoryTree table) {
        this.table = table;
    }

    @Override
    public void mousePressed(final MouseEvent event) {
        showPopupIfTriggered(event);
    }

    @Override
    public void mouseReleased(final MouseEvent event) {
        showPopupIfTriggered(event);
    }

    private void showPopupIfTriggered(final MouseEvent event) {
        // Test for platform specific popup menu trigger
        if (event.isPopupTrigger()) {
            // Select the element closest to the pointer before showing the menu
            TreePath closestPathForLocation = table.getClosestPathForLocation(event.getX(),
                    event.getY());
            // The path's last component is cast to Element, so the tree's nodes are expected to be
            // DOM elements.
            Element e = (Element) closestPathForLocation.getLastPathComponent();
            table.setSelectedElement(e);

            TreeItemPopupMenu menu = new TreeItemPopupMenu();
            menu.setElement(e);
            menu.setPoint(event.getPoint());
            menu.decorate(table);
            table.notifyElementChanged(e);
        }
    }
}
