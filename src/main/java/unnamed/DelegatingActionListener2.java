package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner's onPrimaryAction.
 */
class DelegatingActionListener2 implements ActionListener
    {
    final TitlePanel owner;

DelegatingActionListener2( TitlePanel owner )
    {
    this.owner = owner;
    }       // end of constructor

public void actionPerformed( ActionEvent evt )
    {
    owner.onPrimaryAction( evt );
    }       // end of actionPerformed
}       // end of class
