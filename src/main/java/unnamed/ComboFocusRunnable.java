/*
 * When run, asks the stored combo box for keyboard focus within its window. Swing may refuse the
 * request, for example if the combo is not displayable.
 */
package unnamed;

import javax.swing.JComboBox;

/**
 * Requests focus for the combo box
 *
 */
class ComboFocusRunnable implements Runnable {

    final JComboBox combo;
    final HistoryComboPanel panel;

    ComboFocusRunnable(HistoryComboPanel historycombopanel, JComboBox jcombobox) {
        panel = historycombopanel;
        combo = jcombobox;
    }

    @Override
    public void run() {
        combo.requestFocusInWindow();
    }
}
