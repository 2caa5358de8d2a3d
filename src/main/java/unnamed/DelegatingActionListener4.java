/*
 * Forwards every action event unchanged to the held handler's onPreviousAction, adding no logic of
 * its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener4 implements ActionListener {
  final ItemSelector handler;

  DelegatingActionListener4(ItemSelector h) {
    handler = h;
  }

  public void actionPerformed(ActionEvent e) {
    handler.onPreviousAction(e);
  }
}
