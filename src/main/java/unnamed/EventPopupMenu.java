/*
 * Supplies the content of an event element's popup: a summary item, plus an export submenu holding
 * four ExportAction3 actions (RTF, PDF, HTML and text) that all share this provider. attach must
 * run before populate, because the four action fields stay null until attach builds the submenu.
 * populate then points the provider and each action at the event. exportTo runs one exporter
 * through its full sequence of steps and shows an error message if a FileNotFoundException is
 * caught.
 */
package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

public class EventPopupMenu extends ExportMenuProvider implements PopupMenuProvider2 {

	private final Document2 x;
	
	private ExportAction3 firstSubMenu = null;
	private ExportAction3 secondSubMenu = null;
	private ExportAction3 thirdSubMenu = null;
	private ExportAction3 fourthSubMenu = null;
	
	public EventPopupMenu(Document2 x) {
		this.x = x;
	}

	/**
	 * Returns a new, empty popup each time; items are added separately through attach.
	 */
	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}
	/**
	 * Any non-event element causes an IllegalArgumentException before any state is changed.
	 */
	public void populate(Element element) {
		if (!ElementTypes.isEvent(element))
			throw new IllegalArgumentException("Element should be 'event' but is '" + element.getNodeName() + "'");
		
		setElement(element);
		
		firstSubMenu.setElement(element);
		secondSubMenu.setElement(element);
		thirdSubMenu.setElement(element);
		fourthSubMenu.setElement(element);
	}
	
	public void attach(JComponent menu, Element element) {
		
		addSummaryItem(menu);
	}
	


	private void addSummaryItem(JComponent menu) {
	
		JMenuItem item = new JMenuItem(new SummaryAction(x));
		
		item.setText(UiTerms.getCapitalizedEvent() + " " + "Summary");
		item.setIcon(IconUtils.getResourceIcon("EventSummary"));
		
		menu.add(item);

		// Each attach call builds a new export submenu and reassigns all four fields, so a later
		// populate targets the actions of the most recently built menu.
		menu.add(createSubMenus());
	
	}
	
	private JMenu createSubMenus() {
		return createExportMenu(
				firstSubMenu = new ExportAction3(this, new RtfExporter(x.getStoryData())),
						secondSubMenu = new ExportAction3(this, new PdfExporter(x.getStoryData())),
						thirdSubMenu = new ExportAction3(this, new HtmlExporter(x.getStoryData())),
						fourthSubMenu = new ExportAction3(this, new TextExporter(x.getStoryData())),
						UiTerms.getCapitalizedEvent());
	}
	
	final void exportTo(String action, Event event, ElementHandler exporter) {

		// The same title is written into the export and reused in the error text.
		String title = buildDocumentTitle(action, event.getTitle());

		try {
			if (false) {
				throw (FileNotFoundException) null;
			}
			// The exporter is driven in a fixed order: heading text, refresh, event content, save,
			// then close2.
			exporter.handleText(title);
			exporter.refresh();
			exporter.apply(event);
			exporter.save();
			exporter.close2();
		}
		
		catch (FileNotFoundException e) {
			Messages.showError(buildErrorText(e,  "Cannot export " + UiTerms.getCapitalizedEvent() + " to file '" + title + "' "));
		}
	}


}
