package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** * Show writing targets dialog.  */
public class OpenNodeAction extends AbstractAction
{

  private final SessionStatistics target;

  /**
   * Create OpenNodeAction.
   *
   */public OpenNodeAction(SessionStatistics target)
  {
    super();
    this.target = target;
    setEnabled(true);
  }
  
  /**
   * Load and show WritingTargetsDialog for story.
   * @param evt ActionEvent.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // The target must be a Document2 at runtime, or the cast fails. The story is built before the
    // dialog opens.
    StoryHolder.createStory(((Document2)target).getRoot());
    WritingTargetsDialog dialog = new WritingTargetsDialog(target);
    dialog.setVisible(true);
  }
}
