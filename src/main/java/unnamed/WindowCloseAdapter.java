package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 ********************************************************************************************
 * This class tells the parent dialog when the GUI form is closing.
 */
class WindowCloseAdapter
    extends WindowAdapter {
    /**
     * Parent dialog that will save content.
     */
    final MainWindow dialog;
    /**
     * ******************************************************************************************
     *
     * @param dialog Parent
     */
    WindowCloseAdapter(MainWindow dialog) {
        this.dialog = dialog;
    }
    /**
     * ******************************************************************************************
     *
     * @param event Event details.
     */
    public void windowClosing(WindowEvent event) {
        // Compares by reference, so closing events from any other window this adapter listens to
        // are ignored and only this window triggers the close handling.
        if(event.getSource() == dialog) {
            dialog.handleWindowClose(event);
        }
    }
}
