/*
 * Builds an export sub-menu with one action per exporter of the current story (RTF, PDF, HTML,
 * text) and routes each action's click back to exportToFile. attach creates the menu and the four
 * actions, populate hands the chosen location element to the menu and all four actions, and
 * exportToFile drives the handler through title, refresh, apply, save and close in that order. A
 * FileNotFoundException from any step ends in an error message rather than an exception.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

/**
 * The Options menu of the locations editor: exports the selected location as RTF, PDF, HTML or
 * text.
 */
public class LocationExportMenu extends ExportMenuProvider implements PopupMenuProvider2 {

	/**
	 * All four stay null until attach runs createMenu, and populate dereferences each of them.
	 */
	private ExportLocationAction rtfAction = null;
	private ExportLocationAction pdfAction = null;
	private ExportLocationAction htmlAction = null;
	private ExportLocationAction textAction = null;

	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	/**
	 * Each call builds a new menu and replaces the four action fields, so populate only reaches
	 * the actions of the latest attach.
	 */
	public void attach(JComponent popup, Element element) {
		popup.add(createMenu());
	}

	/**
	 * Points the export items at the location. Call after attach has built the menu.
	 */
	public void populate(Element element) {
		if (!ElementTypes.isLocation(element)) {
			throw new IllegalArgumentException("Element should be 'location' but is '" + element.getNodeName() + "'");
		}
		setElement(element);
		rtfAction.setElement(element);
		pdfAction.setElement(element);
		htmlAction.setElement(element);
		textAction.setElement(element);
	}

	private JMenu createMenu() {
		Story story = StoryHolder.getStory();
		return createExportMenu(
				rtfAction = new ExportLocationAction(this, new RtfExporter(story)),
				pdfAction = new ExportLocationAction(this, new PdfExporter(story)),
				htmlAction = new ExportLocationAction(this, new HtmlExporter(story)),
				textAction = new ExportLocationAction(this, new TextExporter(story)),
				UiTerms.getCapitalizedLocation());
	}

	final void exportToFile(String fileName, ItemRecord location, ElementHandler handler) {
		// The same title built from the fixed file name and the location's title also goes into
		// the error message.
		String title = buildDocumentTitle(fileName, location.getTitle());
		try {
			handler.handleText(title);
			handler.refresh();
			handler.apply(location);
			handler.save();
			handler.close2();
		} catch (FileNotFoundException e) {
			Messages.showError(buildErrorText(e, "Cannot export " + UiTerms.getCapitalizedLocation() + " to file '" + title + "' "));
		}
	}

	/**
	 * Exports the selected location through one exporter.
	 */
	static class ExportLocationAction extends ElementAction {

		final LocationExportMenu owner;

		ExportLocationAction(LocationExportMenu owner, ElementHandler handler) {
			super(handler);
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			// getElement is null until populate has given the actions a location, so an early
			// click only shows the message.
			if (getElement() == null) {
				Messages.showError("No " + UiTerms.getCapitalizedLocation() + " selected!");
			} else {
				// The name is fixed apart from the extension, e.g. exported_location.pdf for an
				// extension of pdf.
				String fileName = "exported_location." + exporter.getExtension();
				owner.exportToFile(fileName, new ItemRecord(getElement()), exporter);
			}
		}
	}
}
