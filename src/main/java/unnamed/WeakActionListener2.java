package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

/**
 * Forwards ActionEvents to the target while the referenced object is alive,
 * and removes itself from the button once it is gone.
 */
class WeakActionListener2 implements ActionListener
{
    final WeakReference reference;
    final ItemSelector target;

    WeakActionListener2(ItemSelector target, WeakReference reference)
    {
        this.target = target;
        this.reference = reference;
    }

    public void actionPerformed( ActionEvent actionEvent )
    {
        // Once the referent is collected, the next event detaches this listener and is dropped
        // without firing a change.
        if ( reference.get() == null )
        {
            target.addButton.removeActionListener( this );
        }
        else
        {
            target.fireChange();
        }
    }
}
