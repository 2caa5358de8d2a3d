package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener implements ActionListener
{

  /**
   * StoryWordCountDialog reference.
   */
  final StoryWordCountDialog owner;

  /**
   * Create ActionListener.
   * @param x StoryWordCountDialog.
   */
  ShowDialogListener(StoryWordCountDialog x)
  {
    super();
    this.owner = x;
  }

  /**
   * Show WordsPerPageDialog.
   * @param evt ActionEvent.
   */
  public void actionPerformed(ActionEvent evt)
  {
  	// updateCounts runs when setVisible returns, which for a modal dialog is after it closes.
  	new WordsPerPageDialog().setVisible(true);
  	owner.updateCounts();
  }
  
}
