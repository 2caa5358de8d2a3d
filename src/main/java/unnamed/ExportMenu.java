/*
 * Builds the Export submenu from actions already registered in the application's ActionRegistry,
 * adding one item per export target in the order they appear here. Each item's action and icon are
 * looked up with the same key, so a new entry needs both a registered action and an icon resource
 * under that key. The PDF entry is added only when AppInfo reports PDF support, so the menu holds
 * either four or five items.
 */
package unnamed;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import menu.MenuUtils;

public class ExportMenu extends JMenu {
    public ExportMenu() {
        setText("Export");
        setName("Export");
        setToolTipText("Export Menu");
        
   // exports
        JMenuItem menuItem;
        ActionRegistry actionRegistry= AppPaths.getActionRegistry();
        String name= "Setup Options";
        menuItem= MenuUtils.getMenuItem(name, "Export Setup Options", actionRegistry.getAction("ExportSetup"), IconUtils.getResourceIcon("ExportSetup"));
        add(menuItem);
        name= "Story as RTF (Create Manuscript)";
        menuItem= MenuUtils.getMenuItem(name, "Rich Text Format formatted as a manuscript", actionRegistry.getAction("ExportRtf"), IconUtils.getResourceIcon("ExportRtf"));
        add(menuItem);
        if (AppInfo.isPdfSupported()) {
            name= "Story as PDF (Create E-Book)";
            menuItem= MenuUtils.getMenuItem(name, "Adobe Portable Document Format", actionRegistry.getAction("ExportPdf"), IconUtils.getResourceIcon("ExportPdf"));
            add(menuItem);
        }
        name= "Story as HTML (Create Web Page)";
        menuItem= MenuUtils.getMenuItem(name, "HTML", actionRegistry.getAction("ExportHtml"), IconUtils.getResourceIcon("ExportHtml"));
        add(menuItem);
        
        name= "Story as Text (Create Text File)";
        menuItem= MenuUtils.getMenuItem(name, "Plain text", actionRegistry.getAction("ExportText"), IconUtils.getResourceIcon("ExportText"));
        add(menuItem);
    }
}
