package help;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

import unnamed.IconUtils;

/**
 * HelpButton displays a Help icon. If you click on it,
 * it displays the help file. If set to null, it does not display.
 *
 */
public class HelpButton extends JButton
{
   private String helpID = null;

   public HelpButton()
   {
      this (null);
   }

   /**
    * The preferred size set here replaces the 34x34 that configureButton sets. A null ID leaves
    * the button hidden.
    */
   public HelpButton( String helpID)
   {
      setHelpID(helpID);
      configureButton();
      setPreferredSize(new Dimension(30, 30));
      setIcon(IconUtils.getIcon("help24")); // NOI18N
      setToolTipText("Click for help"); // NOI18N
      setText(""); // NOI18N
      updateVisibility();
   }

   public final String getHelpID()
   {
      return helpID;
   }

   /**
    * A null ID keeps any earlier ID. The button is hidden only while no ID has ever been set.
    */
   public final void setHelpID( String id )
   {
      if (id != null)
      {
         this.helpID = id;
         // This does nothing when HelpManager has no broker, so the button shows but opens no
         // help.
         HelpManager.enableHelpOnButton(this, id);
      }
      updateVisibility();
   }

   private void updateVisibility()
   {
      setVisible(helpID != null);
   }

   private void configureButton()
   {
      setBorder(null);
      setBorderPainted(false);
      setContentAreaFilled(false);
      setMargin(new Insets(2, 2, 2, 2));
      setMaximumSize(new Dimension(100,100));
      setMinimumSize(new Dimension(20,20));
      setPreferredSize(new Dimension(34,34));
   }
}
