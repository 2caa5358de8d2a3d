package menu;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Factories for menus and for menu items driven by an action, with the label, tooltip and icon
 * given here in place of the action's own.
 */
public final class MenuUtils {

	private MenuUtils() {
	}

	public static JMenu getMenu(String text, String toolTip, Icon icon) {
		JMenu menu = new JMenu(text);
		menu.setToolTipText(toolTip);
		menu.setIcon(icon);
		return menu;
	}

	public static JMenuItem getMenuItem(String text, String toolTip, Action action, Icon icon) {
		JMenuItem item = new JMenuItem(action);
		item.setText(text);
		item.setToolTipText(toolTip);
		item.setIcon(icon);
		return item;
	}

	public static JMenuItem getMenuItem(String text, String toolTip, Action action, Icon icon,
			KeyStroke accelerator) {
		JMenuItem item = getMenuItem(text, toolTip, action, icon);
		item.setAccelerator(accelerator);
		return item;
	}

	/**
	 * The name identifies the item as a component, e.g. "exit".
	 */
	public static JMenuItem getMenuItem(String name, String text, String toolTip, Action action,
			Icon icon) {
		JMenuItem item = getMenuItem(text, toolTip, action, icon);
		item.setName(name);
		return item;
	}

	public static JMenuItem getMenuItem(String name, String text, String toolTip, Action action,
			Icon icon, KeyStroke accelerator) {
		JMenuItem item = getMenuItem(name, text, toolTip, action, icon);
		item.setAccelerator(accelerator);
		return item;
	}
}
