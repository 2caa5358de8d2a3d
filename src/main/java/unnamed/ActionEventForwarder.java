/*
 * Swing ActionListener that hands every action event, unchanged, to the onSceneNumbersChanged
 * method of the AppearanceSettingsPanel given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventForwarder implements ActionListener {

    final AppearanceSettingsPanel adaptee;

    ActionEventForwarder(AppearanceSettingsPanel adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.onSceneNumbersChanged(e);
    }
}
