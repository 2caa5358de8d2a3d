/*
 * Mouse listener that passes each click event, unchanged, to the handleMouseClick method of the
 * HistoryComboPanel it was built with.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OwnerMouseClickListener extends MouseAdapter {

    final HistoryComboPanel panel;

    @Override
    public void mouseClicked(MouseEvent e) {
        panel.handleMouseClick(e);
    }

    OwnerMouseClickListener(HistoryComboPanel historycombopanel) {
        super();
        panel = historycombopanel;
    }
}
