/*
 * Opens the application's web address in the browser; for every type except 32 the address gets
 * "?Version=" followed by AppInfo.getFullVersion() appended.
 */
package help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import unnamed.AppInfo;

import web.WebBrowser;

public class VisitWebsiteAction extends AbstractAction
{
   public void actionPerformed( ActionEvent e )
   {
      if (AppInfo.getType() == 32)
      {
         new WebBrowser().visitUrl(AppInfo.getURL());
      }
      else
      {
         new WebBrowser().visitUrl (
                  AppInfo.getURL() + "?Version=" + AppInfo.getFullVersion());
      }
   }
}
