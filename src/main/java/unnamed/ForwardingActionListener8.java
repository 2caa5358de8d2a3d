/*
 * Action listener that answers every event by calling refresh on the Refreshable given at
 * construction, and also keeps the ExportRtfDialog owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener8 implements ActionListener {
  final Refreshable target;
  final ExportRtfDialog owner;
  ForwardingActionListener8(ExportRtfDialog owner, Refreshable target) {
    this.owner = owner;
    this.target = target;
  }

  public void actionPerformed(ActionEvent e) {
    target.refresh();
  }
}
