/*
 * A Swing action that asks the given ElementProcessor to move its element down when it is
 * performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import org.w3c.dom.Element;

public class MoveDownAction extends ElementAction2
{
	public MoveDownAction(Element source, ElementProcessor model)
	{
		super(source, model);
	}
		
	public void actionPerformed(ActionEvent arg0)
	{
		getModel().process(getElement(), MoveDirection.MOVE_DOWN);
	}
	
}
