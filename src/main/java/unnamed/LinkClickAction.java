package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

/**
 * Handles a link action coming from a HyperlinkPane
 */

class LinkClickAction extends AbstractAction {


	public LinkClickAction(final String label) {
		super(label);
	}


	/**
	 * Called when the resource attached to this Action is clicked.
	 * Note: At the moment links only go to scene elements.
	 */

	public void actionPerformed(ActionEvent evt) {
		// Only a HyperlinkPane source carries an element. Any other source shows an error and
		// selects nothing.
		if (evt.getSource() instanceof HyperlinkPane) {
			final Element element = ((HyperlinkPane)evt.getSource()).getElement();
			handleLink(element);
		}
		else {
			Messages.showError("Cannot handle link action");
		}
	}
	

	/**
	 * Selects the Element and, for a scene, publishes a link event.
	 */

	private void handleLink(final Element e) {

		// The selection is set for every element before any scene event is published.
		SelectedElementHolder.setSelectedElement(e);

		// It's a Story Scene
		//
		if (ElementTypes.isScene(e)) {
			EventBus.publish(new LinkActivatedEvent());
			// The second publish is queued to run after the current event is handled.
			EventQueue.invokeLater(new PublishRunnable(this));

		}
		


	}


}
