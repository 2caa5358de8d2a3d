/*
 * Action that runs StoryHolder.createStory on its current element when fired. It then roots a
 * StoryCollector at that element and reports the collected entries as a numbered "Added N new
 * relationship(s)" message. At construction it subscribes itself to ElementSelectedEvent on the
 * EventBus, so each later selection replaces the element it works on. For every listed
 * relationship it also publishes an XmlElementNode for the parent's element.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import text.TextUtils;

@SuppressWarnings("unchecked")
public class RelationshipAction extends AbstractAction implements
		EventSubscriber {

	private Element element = null;
	
	public RelationshipAction(Element element) {
		this.element = element;

		EventBus.subscribe(ElementSelectedEvent.class, this);
	}

	public void actionPerformed(ActionEvent e) {

		// Only checked when assertions are enabled. Otherwise a null element goes straight to
		// createStory.
		assert element != null;
		
		StoryHolder.createStory(element);
		
		RootContainer relation = new StoryCollector();
		
		relation.setRoot(element);
		
		showResults(relation.getEntries());
	}

	public void onEvent(Object event) {

		if (event instanceof ElementSelectedEvent) {
			ElementSelectedEvent selectionEvent = (ElementSelectedEvent) event;

			Element element = selectionEvent.getElement();

			// With assertions enabled, a non-root selection fails here; without them, any element
			// is accepted and stored.
			assert ElementTypes.isRoot(element);

			this.element = element;
		}
	}

	private void showResults(List relationships) {

		String message = "";

		// For example, 1 entry gives "Added 1 new relationship." and 3 give "Added 3 new
		// relationships.", each followed by two line breaks. With no entries, the message ends
		// there.
		message = "Added " + relationships.size() + " new relationship"
				+ (relationships.size() == 1 ? "." : "s.") 
				+ TextUtils.NEW_LINE + TextUtils.NEW_LINE;

		for (int i = 0; i < relationships.size(); i++) {

			// The cast assumes every entry from the collector is a FamilyRelationship.
			FamilyRelationship pair = (FamilyRelationship) relationships.get(i);

			// Lines are numbered from 1, for example "[1] <parent> is the <description> of
			// <name>".
			message += "[" + (i + 1) + "] " + pair.getParentName() + " is the "
					+ pair.getShortDescription() + " of " + pair.getName()
					+ TextUtils.NEW_LINE;
			
			// Publishing happens once per relationship, inside the loop, before the summary
			// message is shown.
			EventBus.publish(new XmlElementNode(pair.getParent().getElement()));
		}
		
		Messages.showInformation(message);
	}

}
