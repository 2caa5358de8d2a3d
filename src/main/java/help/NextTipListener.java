/*
 * Forwards Next Tip button clicks to the dialog it was built with, which then loads another random
 * tip.
 */
package help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextTipListener implements ActionListener
{
   final TipOfTheDayDialog dialog;

   NextTipListener(TipOfTheDayDialog dialog)
   {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e)
   {
      dialog.onNextTipClicked(e);
   }
}
