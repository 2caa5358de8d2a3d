/*
 * Forwards every action event it receives to the onOk method of the HelpDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayOne implements ActionListener
{
    final HelpDialog target;

    ActionRelayOne(HelpDialog target)
    {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event)
    {
        target.onOk(event);
    }

} //class ActionRelayOne
