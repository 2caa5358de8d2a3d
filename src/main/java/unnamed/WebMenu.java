package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenu;

import menu.MenuUtils;

/**
 * The "Web" settings menu: one item per web look-up, each opening its WebMenuItemEditor.
 */
public class WebMenu {

	public JMenu getMenu() {
		JMenu menu = MenuUtils.getMenu("Web", "Web look-up settings", IconUtils.getResourceIcon("Web"));
		addItemsTo(menu);
		return menu;
	}

	public void addItemsTo(JComponent menu) {
		// Making the look-up menu makes and registers every look-up item.
		new WebLookupMenu();
		for (String name : WebMenuRegistry.getNames()) {
			menu.add(MenuUtils.getMenuItem(name, "Change the " + name + " web look-up",
					new EditItemAction(name), IconUtils.getResourceIcon("Web")));
		}
	}

	/** Opens the editor of one look-up item. */
	private static class EditItemAction extends AbstractAction {

		private final String itemName;

		EditItemAction(String itemName) {
			this.itemName = itemName;
		}

		public void actionPerformed(ActionEvent e) {
			new WebMenuItemEditor(itemName).setVisible(true);
		}
	}
}
