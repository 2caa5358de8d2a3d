/*
 * Opens a fixed tour page in the browser through WebBrowser when the action fires.
 */
package help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import web.WebBrowser;

public class TourAction extends AbstractAction
{
   public void actionPerformed( ActionEvent e )
   {
      new WebBrowser().visitUrl("http://www.writing-software.example/tour4.php");
   }
}
