/*
 * Calls the owning AddCharacterPanel's editName on every action; the event itself is not passed
 * on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener2 implements ActionListener {
  final AddCharacterPanel owner;

  RefreshActionListener2(AddCharacterPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.editName();
  }
}
