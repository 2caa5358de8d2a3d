/*
 * Sends action and property-change events from the add-on dialog's controls to the matching
 * handler on that dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*
 Class to route action events to the correct handler.
 */
class PanelEventRouter implements ActionListener, PropertyChangeListener
{
    final CreateFromAddOnDialog owner;

    PanelEventRouter(final CreateFromAddOnDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // Sources are matched by identity against the dialog's combo box and buttons; events from
        // any other source are ignored.
        if (e.getSource() == owner.addOnCombo)
        {
            owner.onComboChanged(e);
        }
        else if (e.getSource() == owner.helpButton)
        {
            owner.onDetails(e);
        }
        else if (e.getSource() == owner.selectAllButton)
        {
            owner.onSelectAll(e);
        }
        else if (e.getSource() == owner.selectNoneButton)
        {
            owner.onSelectNone(e);
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e)
    {
        // Only property changes from the top table are passed on; all others are dropped.
        if (e.getSource() == owner.topTable)
        {
            owner.onPropertyChanged(e);
        }
    }
}
