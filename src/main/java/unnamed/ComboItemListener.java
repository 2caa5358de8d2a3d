/*
 * Reloads the owner's personality list for the selected gender and refreshes its add button
 * whenever the combo box selection changes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboItemListener implements ItemListener {
  final AddCharacterPanel owner;

  ComboItemListener(AddCharacterPanel owner) {
    this.owner = owner;
  }

  /**
   * A JComboBox fires one event for the deselected item and one for the selected item, so both
   * steps run twice per change, each time with the current selection.
   */
  public void itemStateChanged(ItemEvent e) {
    String genderText = (String) ((JComboBox) e.getSource()).getSelectedItem();
    // personalities to load will have changed
    owner.loadPersonalities(genderText);
    owner.updateAddButton();
  }
}
