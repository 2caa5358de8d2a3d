/*
 * Forwards every action event unchanged to the owning AddCharacterPanel's onMaleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {
  final AddCharacterPanel owner;

  ClearActionListener(AddCharacterPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onMaleAction(e);
  }
}
