/*
 * Wraps another Swing action so that a text pane requests keyboard focus both before the wrapped
 * action runs and after it returns.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextPane;

//******************************************************************************************

/**
 * Restores focus to the specified text pane before and after an action is executed.
 */
public class FocusRestoringAction extends AbstractAction
{
  //******************************************************************************************

  private final Action wrappedAction;
  private final JTextPane textPane;

  //******************************************************************************************

  public FocusRestoringAction(String actionName, Action wrappedAction, JTextPane wrappedComponent)
  {
    super(actionName);

    this.wrappedAction = wrappedAction;
    this.textPane = wrappedComponent;

    setEnabled(true);
  }

  //******************************************************************************************

  public void actionPerformed(ActionEvent e)
  {
    // Focus is requested first so the wrapped action finds the pane focused, and again afterward
    // because the control that fired the action may have taken focus.
    textPane.requestFocusInWindow();

    wrappedAction.actionPerformed(e);

    textPane.requestFocusInWindow();
  }

  //******************************************************************************************
}
