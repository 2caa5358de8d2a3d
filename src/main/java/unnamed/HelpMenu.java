/*
 * Builds the Help menu from MenuUtils items, each pairing a label, a tooltip, an action and a
 * resource icon. About is added only when CommonUtils.isMac() is false, and Web Tutorials only
 * when AppInfo.getType() returns 16. Contents, Tips and Web Site are always added, in the order
 * the constructor runs.
 */
package unnamed;

import help.AboutAction;
import help.HelpAction;
import help.TourAction;
import help.VisitWebsiteAction;

import javax.swing.JMenu;

import menu.MenuUtils;

public class HelpMenu extends JMenu{

    public HelpMenu() {

        this.setText("Help");
        this.setToolTipText("Help Menu");

        if(!CommonUtils.isMac()) {
            this.add(MenuUtils.getMenuItem(
                    "About", "About", new AboutAction(), IconUtils.getResourceIcon("Application")));
        }

        this.add(MenuUtils.getMenuItem("Contents", "Help", new HelpAction(), IconUtils.getResourceIcon("Help")));
        this.add(MenuUtils.getMenuItem("Tips", "Tips", new TipAction(), IconUtils.getResourceIcon("Tip")));

        if(AppInfo.getType() == 16) {

            this.add(MenuUtils.getMenuItem("Web Tutorials", "Helpful tutorials on Web", new TourAction(), IconUtils.getResourceIcon("Tour")));
        }

        this.add(MenuUtils.getMenuItem("Web Site", "Our Web-Site", new VisitWebsiteAction(), IconUtils.getResourceIcon("WebLogo")));
    }
}
