package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * An implementation of an Action that selects the contents of a component.
 * 
 * @see JTextComponent
 * 
 */
public class SelectAllAction extends AbstractAction {
  private JTextComponent component = null;

  /**
   * Constructor.
   * 
   * @param target
   *          the target component to perform the Select All action.
   */
  public SelectAllAction(final JTextComponent target) {
    super();
    component = target;
    setEnabled(true);
  }

  /**
   * Selects the contents of a text component.
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // When fired from a text component, that component becomes the target and stays so for later
    // events.
    if (e.getSource() instanceof JTextComponent) {
      component = (JTextComponent) e.getSource();
    }
    component.requestFocusInWindow();
    component.setSelectionStart(0);
    // Collapses the selection at 0 first, so moving its end to the text length selects everything.
    component.setSelectionEnd(0);
    component.setSelectionEnd(component.getText().length());
    component.requestFocusInWindow();
  }
}
