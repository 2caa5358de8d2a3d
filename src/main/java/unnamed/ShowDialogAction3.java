/*
 * On action, stops a newly created dictionary settings object, then publishes a dictionary reset
 * event on the event bus.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;

class ShowDialogAction3 extends AbstractAction {
    final EditorFrame frame;

    ShowDialogAction3(EditorFrame frame) {
        super();
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        new DictionarySettings().stop();
        EventBus.publish(new DictionaryResetEvent());
    }
}
