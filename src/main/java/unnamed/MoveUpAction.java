/*
 * On each action, asks its model to process the wrapped element with the move-up direction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import org.w3c.dom.Element;

/**
 * Performs move up action on an element.
 */
public class MoveUpAction extends ElementAction2 {

    public MoveUpAction(Element element, ElementProcessor processor) {
        super(element, processor);
    }

    public void actionPerformed(ActionEvent evt) {
        getModel().process(getElement(), MoveDirection.MOVE_UP);
    }
}
