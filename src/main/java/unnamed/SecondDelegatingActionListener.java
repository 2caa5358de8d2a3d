package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner's onSecondaryAction.
 */
class SecondDelegatingActionListener implements ActionListener
    {
    final TitlePanel owner;

SecondDelegatingActionListener( TitlePanel owner )
    {
    this.owner = owner;
    }       // end of constructor

public void actionPerformed( ActionEvent evt )
    {
    owner.onSecondaryAction( evt );
    }       // end of actionPerformed
}       // end of class
