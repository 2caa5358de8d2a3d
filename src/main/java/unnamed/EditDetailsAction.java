/*
 * Menu action that opens a name picker for the story character held in a DOM element, copies the
 * accepted names and gender back, and publishes the change on the EventBus. The target element
 * starts as the one passed in and is replaced whenever an ElementItem is published, so each click
 * edits the most recently announced element.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

// -----------------------------------------------------------------------
class EditDetailsAction extends AbstractAction implements EventSubscriber {
    private Element element;

    public EditDetailsAction(Element element)
    {
        assert element != null;
        this.element = element;

        EventBus.subscribe(ElementItem.class, this);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        final StoryCharacter character = new StoryCharacter(element);

        final NamePickerDialog nameDialog = new NamePickerDialog();
        NamePickerPanel picker = nameDialog.getPicker();

        picker.setNames(character.getFirstName(),
                character.getMiddleName(), character.getLastName());
        picker.setGender(character.getGender());
        nameDialog.setVisible(true);

        // Only an accepted dialog writes back and publishes; cancelling leaves the element as it
        // was.
        if(nameDialog.isAccepted() && character != null)
        {
            character.setFirstName(picker.getFirstName());
            // The usual name is always overwritten with the chosen first name.
            character.setUsualName(picker.getFirstName());
            character.setMiddleName(picker.getMiddleName());
            character.setLastName(picker.getLastName());
            character.setGender(picker.getGender());

            EventBus.publish(new ElementChangedEvent(element));
            EventBus.publish(new XmlDataItem(element));
        }

        // Runs on both the accept and the cancel path.
        picker.cleanUp();
    }

    // -----------------------------------------------------------------------
    @Override
    public void onEvent(Object obj) {
        if(obj instanceof ElementItem)
        {
            element = ((ElementItem)obj).getElement();
        }
    }
}
