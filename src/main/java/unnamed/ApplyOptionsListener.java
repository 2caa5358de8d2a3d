package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the panel's options when an action occurs.
 * @see FindReplacePanel2
 */
class ApplyOptionsListener implements ActionListener {

  ApplyOptionsListener(FindReplacePanel2 _panel) {
    this.panel = _panel;
  }

  /**
   * Every action from any source applies the options. The event is not inspected.
   */
  public void actionPerformed(ActionEvent e) {
    panel.applyOptions();
  }
  final FindReplacePanel2 panel;
}
