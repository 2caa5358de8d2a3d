/*
 * Forwards every action event, event included, to the held panel's resetStartTime, so any control
 * registering this listener resets the panel's start time.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder5 implements ActionListener
   {
   final WritingTargetsPanel writingTargetsPanel;
   
   ActionForwarder5 (WritingTargetsPanel writingTargetsPanel)
      {
      this.writingTargetsPanel = writingTargetsPanel;
      }

   @Override
   public void actionPerformed (ActionEvent e)
      {
      writingTargetsPanel.resetStartTime(e);
      }
   }
