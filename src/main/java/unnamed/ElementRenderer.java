package unnamed;

import java.awt.Color;

import javax.swing.Icon;

import org.w3c.dom.Element;

/**
 * Tells how a story element is shown in the outliner and the item lists: its label, icon,
 * identifying colour, tooltip notes and whether it is shown at all.
 */
public interface ElementRenderer {

	String getTitle(Element element);

	Icon getIcon(Element element);

	Color getColor(Element element);

	String getNotes(Element element);

	boolean isVisible(Element element);
}
