/*
 * On each click, opens a new LinkPopupMenu for the clicked link's element, using the owner's
 * document, just to the right of the clicked component.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PromptPopupMouseAdapter extends MouseAdapter {

    final ElementLink owner;

    PromptPopupMouseAdapter(ElementLink owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        ElementLink comp = (ElementLink) e.getSource();
        LinkPopupMenu menu = new LinkPopupMenu(owner.document, comp.getElement());

        // Adding the component width to the click x places the menu at the component's right edge
        // rather than under the pointer.
        menu.show(comp, e.getX() + comp.getWidth(), e.getY());
    }

}
