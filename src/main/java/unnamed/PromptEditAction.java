/*
 * A Swing action that opens a word-count dialog for the element last announced on the EventBus.
 * The first constructor subscribes the action to three item types, and each event that carries a
 * non-null element replaces the remembered element. On each action the story is rebuilt from the
 * owner's root. If a text component is known, a chapter, scene or chapters element gets
 * WordCountDialog and any other element gets WordCountDialog2. With no text component, a
 * story-wide count dialog is shown.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

public class PromptEditAction extends AbstractAction implements EventSubscriber {

    private JTextComponent textComponent = null;
    private final Document2 owner;
    /**
     * Static, so every instance reads and writes the same element, and an event received by one
     * subscribed instance changes what all of them use.
     */
    private static Element currentElement = null;

    public PromptEditAction(Document2 owner) {
        this.owner = owner;
        subscribeEvents();
        setEnabled(true);
    }

    private void subscribeEvents() {
        EventBus.subscribe(ElementItem.class, this);
        EventBus.subscribe(XmlDataItem.class, this);
        EventBus.subscribe(ElementWrapper2.class, this);
    }

    /**
     * This constructor does not subscribe to the EventBus, so the element changes only through
     * setElement or through events received by other instances.
     */
    public PromptEditAction(JTextComponent component, Document2 owner) {
        textComponent = component;
        this.owner = owner;
        setEnabled(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StoryHolder.createStory(owner.getRoot());
        Object source = e.getSource();

        // A text component that is the event source replaces the stored one, so it stays in use
        // for later actions fired from sources that are not text components.
        if (source instanceof JTextComponent) {
            textComponent = (JTextComponent) source;
        }

        if (textComponent != null) {
            if (isChapterOrSceneElement()) {
                WordCountDialog dialog
                        = new WordCountDialog(currentElement, textComponent);
                dialog.setVisible(true);
            } else {
                WordCountDialog2 dialog2
                        = new WordCountDialog2(textComponent, currentElement);
                dialog2.setVisible(true);
            }
        } else {
            showDefaultDialog();
        }
    }

    /**
     * False when no element has been received yet, which sends the action to WordCountDialog2 even
     * when a text component exists.
     */
    private boolean isChapterOrSceneElement() {

        boolean result = false;

        if (currentElement != null) {
            if (ElementTypes.isChapter(currentElement)) {
                result = true;
            } else if (ElementTypes.isScene(currentElement)) {
                result = true;
            } else if (ElementTypes.isChapters(currentElement)) {
                result = true;
            }
        }

        return result;
    }

    private void showDefaultDialog() {
        StoryHolder.createStory(owner.getRoot());
        Story story = StoryHolder.getStory();
        StoryWordCountDialog dialog = new StoryWordCountDialog(story);
        dialog.setVisible(true);
    }

    // ------------- EventSubscriber -------------------------------------------
    public void onEvent(Object o) {
        // Events of other types, and items that return a null element, leave the current element
        // unchanged.
        Element element = null;

        if (o instanceof ElementItem) {
            element = ((ElementItem) o).getElement();
        } else if (o instanceof XmlDataItem) {
            element = ((XmlDataItem) o).getElement();
        } else if (o instanceof ElementWrapper2) {
            element = ((ElementWrapper2) o).getElement();
        }

        if (element != null) {
            currentElement = element;
        }
    }

    public void setElement(Element element) {
        currentElement = element;
    }

}
