package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Element;

class ElementActionListener implements ActionListener {
  ElementActionListener(final RelationshipGraphPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    // get a handle on the character
    final Element person = PersonUtils.findPersonByName(event.getActionCommand());
    for (int idx = 0; idx < owner.items.size(); idx++) {
      // if it is the card for that character, select it and rebuild
      final Card card = (Card) owner.items.get(idx);
      // This is a reference comparison, so only the very same Element node matches. Without a
      // match nothing is selected or rebuilt.
      if (card.getElement() == person) {
        owner.setSelectedItem(card);
        owner.rebuild();
        // Stops at the first matching card, so only one card is selected.
        break;
      }
    }
  }

  private final RelationshipGraphPanel owner;
} // ---------------------------------------- end of ElementActionListener ----------------------------------------- //
