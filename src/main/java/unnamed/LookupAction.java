package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener for lookup button.
 */
class LookupAction implements ActionListener {

  /**
   * Construct the listener.
   * @param _panel is the panel where the lookup button is created.
   */
  LookupAction(ThesaurusPanel _panel) {
    this.panel = _panel;

  }

  /**
   * Check if this button was pressed before taking action.
   * 
   * @param e is the lookup button event.
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    // Events from any other source are ignored, so sharing this listener does nothing extra.
    if (e.getSource() == panel.lookupButton) {
      panel.lookUp();
    }
  }
  final ThesaurusPanel panel;
}
