/*
 * Handles the component being shown as a resize by forwarding the event to the PicturePanel's
 * onComponentResized.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentShownAdapter
        extends ComponentAdapter {

    final PicturePanel owner;



    ComponentShownAdapter(PicturePanel panel) {
        super();
        owner = panel;
    }

    @Override
    public void componentShown(ComponentEvent event) {
        owner.onComponentResized(event);
    }

}
