package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Unnamed action; the triggering event is not passed to runAction.
 */
class ForwardingAction extends AbstractAction {

  final ViewController controller;

  ForwardingAction(ViewController controller) {
    super();
    this.controller = controller;
  }

  /**
   * Forwards the action to the controller.
   *
   * @param actionEvent the triggering {@code ActionEvent}.
   */
  public void actionPerformed(ActionEvent actionEvent) {
    controller.runAction();
  }
}
