/*
 * Action listener that passes each event it receives unchanged to the find panel's search handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {

  final FindPanel controller;

  ForwardingActionListener(FindPanel controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.onSearchAction(e);
  }
}
