/*
 * A TextElement with a selected flag, which starts false and changes only through setSelected,
 * plus a reference to the SelectableItemTableModel passed in at construction.
 */
package unnamed;

import org.w3c.dom.Element;

class SelectableElement extends TextElement {
    private boolean selected = false;
    final SelectableItemTableModel owner;

    public SelectableElement(SelectableItemTableModel model, Element el) {
        super(el);
        owner = model;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean b) {
        selected = b;
    }
}
