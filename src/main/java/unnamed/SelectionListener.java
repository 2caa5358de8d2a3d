package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.w3c.dom.Element;

/**
 * Makes the element picked in an item chooser the selected element of the story. The
 * "Go to ..." entry holds no element and is ignored.
 */
class SelectionListener implements ItemListener {

	final ElementSource source;

	SelectionListener(ElementSource source) {
		this.source = source;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Element element = source.getSelectedElement();
			if (element != null) {
				SelectedElementHolder.setSelectedElement(element);
			}
		}
	}
}
