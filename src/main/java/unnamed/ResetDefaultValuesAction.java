/*
 * Restores the default values of the tabs panel whenever its action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetDefaultValuesAction implements ActionListener
{
    final DefaultTabsPanel panel;

    ResetDefaultValuesAction(final DefaultTabsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        panel.setDefaultValues();
    }
}
