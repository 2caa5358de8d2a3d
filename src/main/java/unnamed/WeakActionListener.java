package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;

/**
 * Holds an ActionListener in a WeakReference and removes itself from the button once the listener
 * is no longer reachable, preventing the button from permanently keeping a reference to the listener
 */
@SuppressWarnings("unchecked")
public class WeakActionListener extends WeakReference implements ActionListener
   {
   /**
    * The button is held strongly so this wrapper can remove itself once the listener is gone.
    */
   private AbstractButton button;

   public WeakActionListener (AbstractButton button, ActionListener listener)
      {
      // Add action listener to list held by button. This will allow button to fire events to listener
      super(listener);
      this.button = button;
      // The button keeps a reference only to this wrapper, never directly to the listener.
      button.addActionListener(this);
      }

   public void actionPerformed (ActionEvent evt)
      {
      // Trigger listener based upon fired event (if it is still valid)
      ActionListener listener = (ActionListener) get();
      // Cleanup is lazy. It happens only on the first event after the listener has been collected,
      // and until then the wrapper stays registered.
      if (listener == null)
         {
         // Remove this as a listener if listener is not reference
         button.removeActionListener(this);
         }
      else
         {
         // Fire event to registered listener
         listener.actionPerformed(evt);
         }
      }
   }
