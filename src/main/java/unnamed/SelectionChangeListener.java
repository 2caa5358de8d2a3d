package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tells the panel when a list selection has settled.
 */
class SelectionChangeListener implements ListSelectionListener {
    final DetailsPanel panel;

    SelectionChangeListener(DetailsPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent evt) {
        // Events flagged as still adjusting, such as those during a mouse drag, are skipped, so
        // the panel reacts once per completed change.
        if (!evt.getValueIsAdjusting()) {
            panel.onSelectionChanged();
        }
    }
}
