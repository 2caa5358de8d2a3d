/*
 * Forwards every action event, such as a button press, to the held PromptPanel by calling its
 * showTip method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder3 implements ActionListener {
    final PromptPanel target;

    ActionForwarder3(PromptPanel outerTarget) {
        this.target = outerTarget;
    }

    public void actionPerformed(ActionEvent e) {
        target.showTip();
    }
}
