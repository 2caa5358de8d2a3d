/*
 * Forwards every action event unchanged to the owning AddCharacterPanel's onPersonalityAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
  final AddCharacterPanel owner;

  CancelActionListener(AddCharacterPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onPersonalityAction(e);
  }
}
