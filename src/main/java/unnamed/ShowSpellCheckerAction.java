/*
 * Opens the spell checker settings dialog, then publishes a word event on the event bus.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;

/**
 * Shows the spell checker settings dialog.
 */
public class ShowSpellCheckerAction extends AbstractAction {

    public void actionPerformed(ActionEvent evt) {
        new ConfigurationDialog("Spell Checker Settings").setVisible(true);
        EventBus.publish(new WordEvent());
    }
}
