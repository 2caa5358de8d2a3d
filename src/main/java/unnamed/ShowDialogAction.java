/*
 * Builds a new export setup dialog on each action, prepares it, then shows it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ShowDialogAction extends AbstractAction {
   public ShowDialogAction() {
   }

   public void actionPerformed(ActionEvent e) {
      ExportSetupDialog dialog = new ExportSetupDialog();
      dialog.prepare();
      dialog.setVisible(true);
   }
}
