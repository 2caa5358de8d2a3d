/*
 * Forwards every action event it receives to the onResetDefaults method of the WebMenuItemEditor
 * given at construction, so that editor method can serve as a Swing listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
    
    DelegatingActionListener(WebMenuItemEditor editor) {
        this.target= editor;
    }
    
    public void actionPerformed(ActionEvent actionEvent) {
        target.onResetDefaults(actionEvent);
    }
    
    final WebMenuItemEditor target;
}
