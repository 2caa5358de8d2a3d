/*
 * Builds a menu item bound to a named action and its key stroke from an ActionRegistry. If the
 * registry is null, the item has no action and no accelerator.
 */
package unnamed;

import javax.swing.JMenuItem;

/**
 * Factory to create menu items
 */
public class MenuItemFactory {

    protected JMenuItem createMenuItem(ActionRegistry actions, String actionName, String text, String iconPath,
            String tooltip) {

        JMenuItem menuItem = new JMenuItem();
        // setAction copies the action's properties into the item, so the tooltip, text and icon
        // set after it override those values.
        menuItem.setAction(actions == null ? null : actions.getAction(actionName));
        menuItem.setToolTipText(tooltip);
        menuItem.setText(text);
        menuItem.setIcon(IconUtils.getResourceIcon(iconPath));
        menuItem.setAccelerator(actions == null ? null : actions.getKeyStroke(actionName));

        return menuItem;
    }
}
