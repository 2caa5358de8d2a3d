/*
 * Builds a chapter menu with one export submenu of four exporters (RTF, PDF, HTML and plain text),
 * each created from the owner's context. The submenu is created when `attach` runs, and `populate`
 * then points each item at the chosen chapter element. `exportToFile` drives a chosen handler
 * through writing the chapter to a file named from the chapter title and an extension.
 */
package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

/**
 * Menu that enables export of a manuscript chapter.
 */
public class ChapterMenu extends ExportMenuProvider implements PopupMenuProvider2 {
	final private Document2 owner;
	private ExportMenuItem firstMenuItem = null;
	private ExportMenuItem secondMenuItem = null;
	private ExportMenuItem thirdMenuItem = null;
	private ExportMenuItem fourthMenuItem = null;
	public ChapterMenu(Document2 owner) {
		this.owner = owner;
	}
	/**
	 * Rejects any element other than a chapter. It dereferences the four items, which stay null
	 * until `createMenu` has run through `attach`, so `attach` must come first.
	 */
	@Override
	public void populate(Element newElement) {
		if (!ElementTypes.isChapter(newElement)) {
			throw new IllegalArgumentException("Element should be 'chapter' but is '"
				+ newElement.getNodeName() + "'");
		}
		setElement(newElement);
		
		firstMenuItem.setElement(newElement);
		secondMenuItem.setElement(newElement);
		thirdMenuItem.setElement(newElement);
		fourthMenuItem.setElement(newElement);
	}
	@Override
	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}
	@Override
	public void attach(JComponent popup, Element category) {
		popup.add(createMenu());
	}
	/**
	 * Each call builds new items and overwrites the four fields, so `populate` only reaches the
	 * items of the most recent menu.
	 */
	private JMenu createMenu() {
		return createExportMenu(
			firstMenuItem = new ExportMenuItem(this, new RtfExporter(owner.getContext())),
			secondMenuItem = new ExportMenuItem(this, new PdfExporter(owner.getContext())),
			thirdMenuItem = new ExportMenuItem(this, new HtmlExporter(owner.getContext())),
			fourthMenuItem = new ExportMenuItem(this, new TextExporter(owner.getContext())),
			UiTerms.getCapitalizedChapter());
	}
	private void showDialog() {
		new ExportChoiceDialog().setVisible(true);
	}
	/**
	 * The steps run in a fixed order: show the dialog, then name the output, refresh, write the
	 * chapter, save and close. A missing file is reported to the user rather than thrown.
	 */
	final void exportToFile(String extension, Chapter2 chapter, ElementHandler handler) {
		String filename = buildDocumentTitle(extension, chapter.getTitle());
		try {
			showDialog();
			handler.handleText(filename);
			handler.refresh();
			handler.applyWithOptions(chapter.getTitle(), chapter, false);
			handler.save();
		handler.close2();
		} catch (FileNotFoundException e) {
			Messages.showError(buildErrorText(e, "Cannot export " + UiTerms.getCapitalizedChapter() + " to file '" 
				+ filename + "' "));
		}
	}
}
