/*
 * Shows an accent picker and inserts the chosen character at the caret of a text component, using
 * the event's source when it is a text component and the constructor's component otherwise.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import logging.Logger;

public class InsertAccentAction extends AbstractAction {
   private JTextComponent target = null;

   public InsertAccentAction(JTextComponent component) {
      this.target = component;
   }

   public void actionPerformed(ActionEvent e) {
      Object o = e.getSource();
      if (o instanceof JTextComponent)
         target = (JTextComponent) o;
      AccentPickerDialog picker = new AccentPickerDialog();
      picker.setVisible(true);
      if (target != null) {
         char selectedChar = picker.getSelectedCharacter();
         // A space means nothing was picked, so a space can never be inserted through this action.
         if (selectedChar != ' ') {
            try {
               String selectedCharacter = Character.toString(selectedChar);
               // The text goes straight into the document at the caret with no attributes, and any
               // selection is left in place.
               target.getDocument().insertString(target.getCaretPosition(), selectedCharacter, null);
            } catch (BadLocationException e1) {
               Logger.logMessage("Problem adding accent " + e1);
            }
         }
      }
   }
}
