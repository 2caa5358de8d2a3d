/*
 * Saves a checkbox menu item's state as the scene preview setting, then publishes a refresh event
 * so views reread it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

import org.bushe.swing.event.EventBus;

import persistence.PersistentSettings;

public class ShowScenePreviewAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
        // The event source must be a JCheckBoxMenuItem, or this cast fails.
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) event.getSource();
        boolean previewVisible = item.getState();
        PersistentSettings.putBoolean("SHOW_SCENE_PREVIEW", previewVisible);
        EventBus.publish(new RefreshEvent2());
    }
}
