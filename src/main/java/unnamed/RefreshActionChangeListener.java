/*
 * Forwards every change event to the owning time picker panel, which notifies its own listeners.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshActionChangeListener implements ChangeListener {
   final TimePickerPanel owner;

   RefreshActionChangeListener(TimePickerPanel owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent ev) {
      owner.notifyListeners();
   }
}
