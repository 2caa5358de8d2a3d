/*
 * Passes each change event on to the owning time picker panel so it notifies its listeners.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshChangeListener implements ChangeListener {
   final TimePickerPanel owner;

   RefreshChangeListener(TimePickerPanel owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent e) {
      owner.notifyListeners();
   }
}
