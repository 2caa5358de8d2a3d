/*
 * Forwards every action event it receives to the onExtra method of the HelpDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayTwo implements ActionListener
{
    final HelpDialog target;

    ActionRelayTwo(HelpDialog target)
    {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event)
    {
        target.onExtra(event);
    }

} //class ActionRelayTwo
