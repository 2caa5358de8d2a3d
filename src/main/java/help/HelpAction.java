/*
 * Opens the help viewer at the topic with ID "help" when the action fires.
 */
package help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class HelpAction extends AbstractAction
{
   public void actionPerformed( ActionEvent e )
   {
      HelpManager.displayHelp("help"); // NOI18N
   }
}
