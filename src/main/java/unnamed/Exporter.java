package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

/**
 * The Options menu of the references editor: exports the selected reference as RTF, PDF, HTML or
 * text.
 */
public class Exporter extends ExportMenuProvider implements PopupMenuProvider2 {

	private final Document2 document;
	private ExportReferenceAction rtfAction = null;
	private ExportReferenceAction pdfAction = null;
	private ExportReferenceAction htmlAction = null;
	private ExportReferenceAction textAction = null;

	public Exporter(Document2 document) {
		this.document = document;
	}

	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	/**
	 * Adds the export menu; the element, if any, becomes the reference to export.
	 */
	public void addMenuItems(JComponent menu, Element element) {
		menu.add(createMenu());
		if (element != null) {
			populate(element);
		}
	}

	public void attach(JComponent menu, Element element) {
		addMenuItems(menu, element);
	}

	/**
	 * Points the export items at the reference. Call after the menu has been built.
	 */
	public void populate(Element element) {
		if (!ElementTypes.isReference(element)) {
			throw new IllegalArgumentException("Element should be 'reference' but is '" + element.getNodeName() + "'");
		}
		setElement(element);
		rtfAction.setElement(element);
		pdfAction.setElement(element);
		htmlAction.setElement(element);
		textAction.setElement(element);
	}

	public void setTargetElement(Element element) {
		populate(element);
	}

	private JMenu createMenu() {
		Story story = document.getStory();
		return createExportMenu(
				rtfAction = new ExportReferenceAction(this, new RtfExporter(story)),
				pdfAction = new ExportReferenceAction(this, new PdfExporter(story)),
				htmlAction = new ExportReferenceAction(this, new HtmlExporter(story)),
				textAction = new ExportReferenceAction(this, new TextExporter(story)),
				UiTerms.getCapitalizedReference());
	}

	/**
	 * Writes the reference to a file named from the given name and the reference title, then
	 * shows the file.
	 */
	final void export(String fileName, ContributorRecord reference, ElementHandler handler) {
		String title = buildDocumentTitle(fileName, reference.getTitle());
		try {
			handler.handleText(title);
			handler.refresh();
			handler.apply(reference);
			handler.save();
			handler.close2();
		} catch (FileNotFoundException e) {
			Messages.showError(buildErrorText(e, "Cannot export " + UiTerms.getCapitalizedReference() + " to file '" + title + "' "));
		}
	}
}
