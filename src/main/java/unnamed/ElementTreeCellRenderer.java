/*
 * Draws XML elements in a JTree as labels carrying the model's title, icon and notes tooltip,
 * coloured from saved settings or from each element's own colour. One static font follows the
 * saved tree font size and name and is rebuilt when either changes. The renderer subscribes to
 * TextHolder events on the event bus so that a font change announced there is applied at once.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

public class ElementTreeCellRenderer extends JLabel implements TreeCellRenderer, EventSubscriber {

    private Icon openIcon;

    private Icon closedIcon;

    String tooltipText = "";

    private final ElementRenderer model;

    /**
     * Shared by all instances; setFont runs only on the instance that rebuilds it.
     */
    private static Font font;

    public ElementTreeCellRenderer(final ElementRenderer model) {
	super();
	this.model = model;
	openIcon = IconUtils.getResourceIcon("Open");
	closedIcon = IconUtils.getResourceIcon("Closed");
	setForeground(getTextColor());
	setBackground(getSelectionColor());

	updateFont();
	subscribeToEvents();

    }

    private Color getTextColor() {
	return PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor());
    }

    private Color getSelectionColor() {
	return PersistentSettings.getColor("SELECTION_COLOR", ThemeColor.SelectionColor.getColor());
    }

    private void subscribeToEvents() {
	EventBus.subscribe(TextHolder.class, this);
    }

    private void updateFont() {
	final int defaultValue = 14;
	final int size = PersistentSettings.getInt("TREE_FONT_CONTROL_TEXT_SIZE", defaultValue);
	final String defaultFontName = "Arial";
	final String name = PersistentSettings.get("TREE_FONT_CONTROL_TEXT_NAME", defaultFontName);
	// Rebuilds the font only when none exists yet or the saved size or name differs; a saved size
	// change from 14 to 16 makes a new 16-point plain font.
	if ((font == null) || !hasCorrectSettings(size, name)) {
	    font = new Font(name, Font.PLAIN, size);
	    setFont(font);
	}
    }

    private boolean hasCorrectSettings(final int size, final String name) {
	return (font.getSize() == size) && font.getName().equals(name);
    }

    @Override
    public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean isSelected,
	    final boolean expanded, final boolean leaf, final int row, final boolean focused) {
	// Anything other than an Element is returned as is, still showing whatever the previous call
	// left on the label.
	if (!(value instanceof Element)) {
	    return this;
	}
	if (expanded) {
	    setIcon(openIcon);
	} else {
	    setIcon(closedIcon);
	}
	final Element node = (Element) value;
	setText(model.getTitle(node));
	// Kept for getToolTipText, which therefore reports the notes of the element rendered last.
	tooltipText = model.getNotes(node);

	setIcon(model.getIcon(node));

	if (isSelected) {
	    setOpaque(true);
	    setForeground(getTextColor());
	    setBackground(getSelectionColor());
	    updateFont();
	} else {

	    // Unselected elements that have a colour, with SHOW_ID_COLOR on, get that colour as an
	    // opaque background and text in the colour CommonUtils.invertColor returns for it; other
	    // unselected cells stay transparent.
	    if (shouldShowIdColor(node)) {
		setForeground(contrastColor(model.getColor(node)));
		setOpaque(true);
		setBackground(model.getColor(node));
	    } else {
		setOpaque(false);
		setForeground(getTextColor());
		setBackground(getSelectionColor());
		updateFont();
	    }

	}
	return this;
    }

    private boolean shouldShowIdColor(final Element node) {
	return PersistentSettings.getBoolean("SHOW_ID_COLOR", Defaults.SHOW_ID_COLOR_DEFAULT)
		&& (model.getColor(node) != null);
    }

    @Override
    public String getToolTipText() {
	return tooltipText;
    }


    @Override
    public void onEvent(final Object o) {
	// Only a TextHolder whose text is TREE_FONT_CONTROL_TEXT reloads the font; other events are
	// ignored.
	if ((o instanceof TextHolder)
		&& ((TextHolder) o).getText().equals("TREE_FONT_CONTROL_TEXT")) {
	    updateFont();
	}
    }

    private Color contrastColor(final Color color) {
	return CommonUtils.invertColor(color);
    }

}
