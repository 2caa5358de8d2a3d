/*
 * Forwards every action event unchanged to the owning AddCharacterPanel's onDescriptionAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
  final AddCharacterPanel owner;

  ToggleActionListener(AddCharacterPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onDescriptionAction(e);
  }
}
