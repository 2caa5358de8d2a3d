/*
 * Forwards each action event unchanged to the owning AddCharacterPanel's onTimelineAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener2 implements ActionListener {
    final AddCharacterPanel owner;

    ForwardingActionListener2(AddCharacterPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onTimelineAction(e);
    }
}
