package unnamed;

import java.awt.event.ActionEvent;

/**
 * Add the current element to the end of the tree.
 * 
 */
public class AddAtEndAction extends ElementAction2
{
    public AddAtEndAction( ElementProcessor model )
    {
        super( model );
    }

    public void actionPerformed( ActionEvent actionEvent )
    {
        // Leaves the actual move to the model, which handles ADD_AT_END.
        getModel().process( getElement(), MoveDirection.ADD_AT_END );
    }
}
