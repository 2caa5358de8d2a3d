package unnamed;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.w3c.dom.Element;

/**
 * Generates a popup context menu for markup.
 * 
 *
 */
public interface PopupMenuProvider2 {
	/**
	 * Sets the element the popup menu acts on.
	 * 
	 * @param element The element.
	 */
	void setElement(Element element);
	/**
	 * Creates a popup menu.
	 * 
	 * @return JPopupMenu that acts on the currently selected element.
	 */
	JPopupMenu createPopupMenu();
	/**
	 * Associates the panel with a popup menu provider and attaches
	 * the provider to hold the text so it can use the given text
	 * node as the focused element.
	 * 
	 * @param panel Panel that holds the edit controls.
	 * @param text Text behind panel.
	 */
	void attach(JComponent panel, Element text);
	/**
	 * Points the menu's actions at the given element.
	 *
	 * @param element The element.
	 */
	void populate(Element element);

 
}
