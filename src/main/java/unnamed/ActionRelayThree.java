/*
 * Forwards every action event it receives to the onCancel method of the HelpDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayThree implements ActionListener
{
    final HelpDialog target;

    ActionRelayThree(HelpDialog target)
    {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event)
    {
        target.onCancel(event);
    }

} //class ActionRelayThree
