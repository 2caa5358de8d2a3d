/*
 * An action bound to one element that, when performed, asks the model to process that element
 * using the add-before direction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import org.w3c.dom.Element;

public class AddBeforeAction extends ElementAction2
{
    public AddBeforeAction(Element node, ElementProcessor processor)
    {
        super(node, processor);
    }
    
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        getModel().process(getElement(), MoveDirection.ADD_BEFORE);
    }
}
