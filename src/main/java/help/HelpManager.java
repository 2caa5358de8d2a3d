/*
 * Keeps one JavaHelp help set and broker in static fields so any code can show help or attach it
 * to buttons. The constructor runs init, which loads app.hs, creates and sizes the broker and
 * enables the help key on the frame, then enables it on the frame's root pane. displayHelp and
 * setDisplayed need init to have loaded the help set first, and enableHelpOnButton does nothing
 * until the broker exists.
 */
package help;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.SwingHelpUtilities;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import logging.Logger;

import message.Messages;

import persistence.PersistentSettings;

import unnamed.MainWindow;

import utils.Args;

/**
 * HelpHandler layer enabling help on a given frame and component.
 *
 */
public class HelpManager
{
   private static HelpBroker helpBroker = null;

   private static HelpSet helpSet = null;

   /**
    * Frame given to the constructor; displayHelp makes it the broker's activation window when the
    * viewer is first shown.
    */
   private static JFrame activationFrame = null;

   public HelpManager(JFrame f)
   {
      Args.checkForNull(f, "Cannot create HelpHandler. Frame is null"); // NOI18N

      init(f);
      enableRootPaneHelpKey (f.getRootPane());
   }

   public static HelpBroker getHelpBroker()
   {
      return helpBroker;
   }

   public static void enableHelpOnButton( JButton button, String id)
   {
      // Buttons set up before a successful init get no help action and are not registered later.
      if (helpBroker != null)
      {
         helpBroker.enableHelpOnButton(button, id, helpSet);
      }
   }

   private static void checkBrokerInitialized()
   {
      if (helpBroker == null)
      {
         throw new NullPointerException("Help broker is null");
      }
   }

   private static void checkHelpSetInitialized()
   {
      if (helpSet == null)
      {
         throw new IllegalArgumentException("Help set is null"); // NOI18N
      }
   }

   public static void setActivationFrame(JFrame frame)
   {
      HelpManager.activationFrame = frame;
   }

   public final void init( JFrame activationFrame )
   {
      String fileName = "app.hs"; // NOI18N

      setActivationFrame(activationFrame);

      try
      {
         // Assign an alternative content viewer
         //
         SwingHelpUtilities.setContentViewerUI("help.ExternalHelpViewer");

         // Create a URL for the helpset file
         URL url = HelpSet.findHelpSet(null, fileName);

         // A missing help set only shows an error; helpSet keeps its earlier value, so on first
         // use it stays null and the broker block below is skipped.
         if (url == null)
         {
            Messages.showError("HelpSet " + fileName + " not found.");
         }
         else
         {
            helpSet = new HelpSet(null, url);
         }
      }
      catch (HelpSetException e)
      {
         Messages.showError("HelpSet " + fileName + " could not be opened.");

         Messages.showError(e.getMessage());
      }

      if (helpSet != null)
      {
         helpBroker = helpSet.createHelpBroker("MainWindow");

         checkBrokerInitialized();

         helpBroker.setSize(new Dimension(getWidth(), getHeight()));

         helpBroker.setLocation(new Point(10, 10));

         // The help key on the frame opens the topic with ID "help", while the root pane enabled
         // later gets "index".
         helpBroker.enableHelpKey(activationFrame, "help", helpSet);

         // The frame is set as activation window first, but the next statement replaces it with
         // MainWindow's instance, so that one is in effect after init.
         setBrokerActivationWindow((DefaultHelpBroker) helpBroker,
            HelpManager.activationFrame);

         ((DefaultHelpBroker) helpBroker).setActivationWindow(MainWindow.getInstance());
      }
   }

   // ------------------------------------------------------------------------------------------------
   // Helper methods
   // ------------------------------------------------------------------------------------------------
   static int getWidth()
   {
      int defaultWidth = 800;

      try
      {
         // A stored HELP_WIDTH wins; otherwise the screen width less 20 is used, e.g. 1900 on a
         // 1920-pixel screen. The 800 default remains only when no display is available.
         defaultWidth = PersistentSettings.getInt("HELP_WIDTH",
                  (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth()) - 20);
      }
      catch (HeadlessException e)
      {
         Logger.logMessage("This software needs a display! " + e);
      }
      return defaultWidth;
   }

   static int getHeight()
   {
      int defaultHeight = 640;

      try
      {
         // Same scheme as getWidth: HELP_HEIGHT, else the screen height less 80 (1000 on a
         // 1080-pixel screen), else 640 when headless.
         defaultHeight = PersistentSettings.getInt("HELP_HEIGHT",
                  (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight()) - 80);
      }
      catch (HeadlessException e)
      {
         Logger.logMessage("This software needs a display! " + e);
      }
      return defaultHeight;
   }

   private void enableRootPaneHelpKey( JRootPane rpn)
   {
      if (helpBroker != null)
      {
         setBrokerActivationWindow ((DefaultHelpBroker) helpBroker, activationFrame);
         helpBroker.enableHelpKey(rpn, "index", helpSet);
      }
   }

   private static void setBrokerActivationWindow(DefaultHelpBroker broker, JFrame frame)
   {
      broker.setActivationWindow(frame);
   }

   public static void displayHelp( String helpId)
   {
      // Throws IllegalArgumentException unless init loaded a help set; size and position are
      // reapplied on every call, so a changed stored size takes effect here.
      checkHelpSetInitialized();

      try
      {
            if (helpBroker == null)
            {
               helpBroker = helpSet.createHelpBroker("MainWindow");
            }

            checkBrokerInitialized();

            helpBroker.setSize(new Dimension(getWidth(), getHeight()));

            helpBroker.setLocation(new Point(10, 10));

            checkHelpSetInitialized();

            helpBroker.setCurrentID(helpId);

            ((DefaultHelpBroker) helpBroker).setActivationWindow(MainWindow.getInstance());

            // Only when the viewer is not yet showing is the activation window switched to the
            // constructor's frame before display; an open viewer just moves to the new ID.
            if (!helpBroker.isDisplayed())
            {
               setBrokerActivationWindow ( (DefaultHelpBroker) helpBroker, activationFrame);

               setDisplayed(true);
            }
         }
      catch (BadIDException e)
      {
         Messages.showError("Invalid help ID '" + helpId + "'\n\n" + e);
      }
   }

   public static void setDisplayed(boolean b)
   {
      checkBrokerInitialized();

      HelpManager.helpBroker.setDisplayed(b);
   }
}
