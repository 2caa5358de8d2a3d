package help;

import java.net.URL;

import javax.help.JHelpContentViewer;
import javax.help.plaf.basic.BasicContentViewerUI;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import web.WebBrowser;

/**
 * Help content viewer that opens web and mail links in the desktop's browser and follows every
 * other link (the help pages themselves) inside the help window.
 */
public class ExternalHelpViewer extends BasicContentViewerUI
{
   public ExternalHelpViewer(JHelpContentViewer viewer)
   {
      super(viewer);
   }

   /**
    * Called by Swing through SwingHelpUtilities.setContentViewerUI("help.ExternalHelpViewer").
    */
   public static ComponentUI createUI(JComponent component)
   {
      return new ExternalHelpViewer((JHelpContentViewer) component);
   }

   @Override
   protected void linkActivated(URL url)
   {
      String protocol = url.getProtocol();
      if (protocol.equals("http") || protocol.equals("https") || protocol.equals("mailto"))
      {
         new WebBrowser().visitUrl(url.toString());
      }
      else
      {
         super.linkActivated(url);
      }
   }
}
