/*
 * Builds the About text line by line from AppInfo and shows it in an information message when the
 * action fires.
 */
package help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

import unnamed.AppInfo;

/**
 * Invoked when the user clicks Help->About
 */
public class AboutAction extends AbstractAction
{
   public void actionPerformed( ActionEvent e )
   {
      String aboutText = AppInfo.getAppName() + "\n\nCreative Writing Software\n\n";

      // Only type 16 adds the tagline line, and beta builds get "Beta " in front of the version.
      if (AppInfo.getType() == 16)
      {
         aboutText += "From First Idea to Final Manuscript\n\n";
      }

      aboutText += "Created by " + AppInfo.getCompanyName() + "\n\n";

      if (AppInfo.isBetaVersion())
      {
         aboutText += "Beta ";
      }

      aboutText += "Version " + AppInfo.getFullVersion();

      Messages.showInformation(aboutText);
   }
}
