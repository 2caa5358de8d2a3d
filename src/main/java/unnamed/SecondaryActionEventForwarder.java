/*
 * Swing ActionListener that hands every action event, unchanged, to the onChapterNumbersChanged
 * method of the AppearanceSettingsPanel given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionEventForwarder implements ActionListener {

    final AppearanceSettingsPanel adaptee;

    SecondaryActionEventForwarder(AppearanceSettingsPanel adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.onChapterNumbersChanged(e);
    }
}
