/*
 * Announces the chooser's colour on the event bus, tagged with the owner's colour name, whenever
 * the selected colour property changes; while the colour name is null nothing is published.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.bushe.swing.event.EventBus;

class SelectedColorListener implements PropertyChangeListener {

    final ColorChooserDialog owner;

    SelectedColorListener(final ColorChooserDialog owner) {
	this.owner = owner;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
	if ((owner.colorName != null) && evt.getPropertyName().equals("selected color")) {
	    EventBus.publish(new NamedColor(owner.colorChooser.getColor(), owner.colorName));
	}
    }
}
