package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Prints the component given at construction each time the action fires.
 */
public class ComponentAction extends AbstractAction
    {
    private Component component = null;

public ComponentAction( Component comp )
    {
    this.component = comp;
    }       // end of constructor

public void actionPerformed( ActionEvent evt )
    {
    ComponentPrinter.printComponent( component );
    }       // end of actionPerformed
}       // end of class
