package unnamed;

import java.awt.event.ActionEvent;

import org.w3c.dom.Element;

/*
 * Has the model add the element at the end.
 */
public class AddItemAction extends ElementAction2
    {
    public AddItemAction(Element element, ElementProcessor model)
        {
        super(element, model);

        }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
        {
        // Ignores the event, and the model adds the bound element with ADD_AT_END.
        getModel().process(getElement(), MoveDirection.ADD_AT_END);
        }

    }
