/*
 * Forwards every action event unchanged to the owning AddCharacterPanel's onFemaleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener implements ActionListener {
  final AddCharacterPanel owner;

  SearchActionListener(AddCharacterPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onFemaleAction(e);
  }
}
