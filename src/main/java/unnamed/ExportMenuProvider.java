/*
 * Builds Export menus whose items call RTF, PDF, HTML and text actions supplied by the caller,
 * labelled with a document type. While the object exists, it subscribes to ElementItem events on
 * the EventBus and remembers the element from the latest one, which subclasses can read through
 * getElement. It also provides helpers for export error messages and document titles.
 */
package unnamed;

import file.FileUtils;

import java.io.FileNotFoundException;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import text.TextUtils;

/**
 * Helper that enables the creation of JMenus for exporting different elements of the story model
 *
 * Assumes all element export menus export to RTF,PDF, HTML and TEXT format
 */
public class ExportMenuProvider implements EventSubscriber{
    /**
     * Holds the element from the most recent ElementItem event, or the value last passed to
     * setElement; it is null until then.
     */
    private Element element=null;

    public ExportMenuProvider() {
        EventBus.subscribe(ElementItem.class, this);
    }

    /**
     * Adds a hint about closing the file in another program when the exception text contains "used
     * by another process".
     */
    protected String buildErrorText(FileNotFoundException exp, String msg) {
        String errMsg = msg + TextUtils.NEW_LINE + TextUtils.NEW_LINE + exp;
        if (errMsg.contains("used by another process"))
            errMsg += TextUtils.NEW_LINE + TextUtils.NEW_LINE + "If this file is open in another program like "
                    + "MS Word close it and try again.";
        return errMsg;
    }

    /**
     * Example: docType "Outline" and story "Tale" give "Outline - Tale". A docType that is blank
     * after cleaning gives just "Tale".
     */
    protected String buildDocumentTitle(String story, String docType) {
        String titleHeader = FileUtils.getValidFileName(docType).trim();
        if (titleHeader.length() > 0) {
            titleHeader = titleHeader + " - ";
        }
        return titleHeader + story;
    }

    /**
     * Events of any other type are ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof ElementItem) {
            setElement(((ElementItem) event).getElement());
        }
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
    
    /**
     * The item text overrides the action's name, so the same action can be labelled "Chapter as
     * RTF" or "Chapter as PDF".
     */
    private JMenuItem createExportItem(AbstractAction action, String docName, String description, String imagePrefix)
    {
        JMenuItem item=new JMenuItem(action);
        item.setText(docName + " as " + description);
        item.setToolTipText("Export " + docName + " as " + description);
        item.setIcon(IconUtils.getResourceIcon(imagePrefix));
        return item;
    }

    protected JMenu createExportMenu(AbstractAction rtf,AbstractAction pdf, AbstractAction html,
            AbstractAction text, String docType)
    {
        JMenu menu=new JMenu("Export");
        menu.setIcon(IconUtils.getResourceIcon("Export"));
        menu.add(createExportItem(rtf, docType,"RTF","ExportRtf"));
        // The PDF item is added only when AppInfo reports that PDF export is available, so the
        // menu then has three items instead of four.
        if (AppInfo.isPdfAvailable()) {
           menu.add(createExportItem(pdf,docType,"PDF","ExportPdf"));
        }
        menu.add(createExportItem(html,docType,"HTML","ExportHtml"));
        menu.add(createExportItem(text,docType,"Text","ExportText"));
        return menu;
    }

}
