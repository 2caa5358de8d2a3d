/*
 * Button handler that runs a new CheckUnlockAction with a null event each time it fires. The
 * stored PreferencesWindow is not read here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewActionListener implements ActionListener
{
    final PreferencesWindow parent;

    NewActionListener(PreferencesWindow parent)
    {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        new CheckUnlockAction().actionPerformed(null);
    }
}
