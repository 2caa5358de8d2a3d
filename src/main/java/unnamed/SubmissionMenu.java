/*
 * Supplies a popup menu for submission elements, with an export submenu offering RTF, PDF, HTML
 * and text exporters built on the document's data. attach builds the submenu and stores its four
 * ExportAction6 actions in fields. populate then checks that the element is a submission and
 * passes it to the provider and all four actions, so attach must run before populate. exportTo
 * drives one exporter through a fixed sequence for a given submission.
 */
package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

public class SubmissionMenu extends ExportMenuProvider implements

		PopupMenuProvider2 {

	private final Document2 document;
	private ExportAction6 firstMenu = null;
	private ExportAction6 secondMenu = null;
	private ExportAction6 thirdMenu = null;
	private ExportAction6 fourthMenu = null;

	/**
	 * Creates a popup menu attachement to components.
	 * 
	 * @param document
	 */
	public SubmissionMenu(Document2 document) {

		this.document=document;

	}

	/**
	 * Populate the menu components.
	 *
	 * @param e
	 */
	public void populate(Element e) {
		if (!ElementTypes.isSubmission(e)) {
			throw new IllegalArgumentException("Element should be 'submission' but is '" + e.getNodeName() + "'");
		}
		setElement(e);
		// These fields are null until buildMenu has run, so calling populate before attach fails
		// here.
		firstMenu.setElement(e);
		secondMenu.setElement(e);
		thirdMenu.setElement(e);
		fourthMenu.setElement(e);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see unnamed.PopupMenuProvider2#createPopupMenu()
	 */
	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see unnamed.PopupMenuProvider2#attach(javax.swing.JComponent,
	 *      org.w3c.dom.Element)
	 */
	public void attach(JComponent menu, Element e) {
		addMenu(menu);
	}

	private void addMenu(JComponent menu) {
		menu.add(buildMenu());
	}

	private JMenu buildMenu() {
		// Each call creates fresh actions and overwrites the four fields, so populate only reaches
		// the actions of the most recently built menu.
		return createExportMenu(firstMenu = new ExportAction6(this, new RtfExporter(document.getData())),
				secondMenu = new ExportAction6(this, new PdfExporter(document.getData())),
				thirdMenu = new ExportAction6(this, new HtmlExporter(document.getData())),
				fourthMenu = new ExportAction6(this, new TextExporter(document.getData())), UiTerms.getCapitalizedSubmission());
	}

	/**
	 * Export the submission to the destination file.
	 *
	 * @param destinationFile
	 * @param s
	 * @param exporter
	 */
	final void exportTo(String destinationFile, Submission s, ElementHandler exporter) {

		// The title combines the destination file with the single-line recipient text; it is
		// written to the exporter first and reused in the error text.
		String message = buildDocumentTitle(destinationFile, s.getSentToSingleLine());

		try {
			// The steps run in this order: title text, refresh, apply with the submission, save,
			// close2. A FileNotFoundException at any step skips the remaining steps and is shown
			// as an error.
			exporter.handleText(message);
			exporter.refresh();
			exporter.apply(s);
			exporter.save();
			exporter.close2();
		} catch (FileNotFoundException fnf) {
			Messages.showError(buildErrorText(fnf, "Cannot export " + UiTerms.getCapitalizedSubmission() + " to file '" + message + "' "));
		}

	}
}
