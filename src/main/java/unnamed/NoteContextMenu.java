/*
 * Builds the context menu items for a note: an export submenu with four export actions (RTF, PDF,
 * HTML and plain text), plus an item that creates a note from an add-on. attach creates the export
 * actions, and populate then points them and this provider at one note element, so attach must run
 * before populate. exportNote drives an element handler through a fixed write sequence for one
 * note.
 */
package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

/**
 * Context menu associated with a note.
 */
public class NoteContextMenu extends ExportMenuProvider implements PopupMenuProvider2 {

	/** This text editor corresponds to a note. */
	private final XmlTextEditor owner;

	/** Generate note from addOns */
	private AddOnAction addOnNoteAction = null;

	/** tag name of a note. */
	private static final String NOTE_TAG = "note";

	private ExportElementAction primaryNoteMenu = null;

	private ExportElementAction secondaryNoteMenu = null;

	private ExportElementAction tertiaryNoteMenu = null;

	private ExportElementAction quaternaryNoteMenu = null;

	public NoteContextMenu(XmlTextEditor owner) {
		this.owner = owner;
	}

	/**
	 * Items will update to have passed in element.
	 * @param element2 non-null simple element (must be note)
	 */
	public void populate(Element element2) {
		// Non-note elements are rejected before any action is touched, and the message names both
		// the expected and the actual tag.
		if (!(ElementTypes.isNote(element2))) {
			throw new IllegalArgumentException("Element should be '" + NOTE_TAG + "' but is '" + element2.getNodeName() + "'");
		}

		// Each of the four actions would still be null here if buildNoteMenu had not yet run
		// through attach.
		setElement(element2);
		primaryNoteMenu.setElement(element2);
		secondaryNoteMenu.setElement(element2);
		tertiaryNoteMenu.setElement(element2);
		quaternaryNoteMenu.setElement(element2);
	}

	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	/**
	 * Attach the items to the existing popup menu.
	 */
	public void attach(JComponent popupMenu, Element element2) {
		popupMenu.add(buildNoteMenu());
		popupMenu.add(createAddOnMenuItem());
	}

	public JMenuItem createAddOnMenuItem() {
		// Each call replaces the stored add-on action with a new one bound to the same editor.
		addOnNoteAction = new AddOnAction(owner);
		final JMenuItem item = new JMenuItem(addOnNoteAction);
		item.setText(SectionType.getCapitalizedDisplayNameForTag(NOTE_TAG) + " from Add-On");
		item.setToolTipText("Create a " + SectionType.getCapitalizedDisplayNameForTag(NOTE_TAG) + " from a background Add-On");
		item.setIcon(IconUtils.getResourceIcon("AddonNote"));
		return item;
	}

	/** Export note to file. */
	final void exportNote(String fileName, NoteItem note2, ElementHandler element) {
		String exportFile = buildDocumentTitle(fileName, note2.getTitle());
		try {
			// The handler steps run in this order: set the file text, refresh, apply the note,
			// save, then close. A FileNotFoundException stops the sequence and shows an error
			// naming the target file.
			element.handleText(exportFile);
			element.refresh();
			element.apply(note2);
			element.save();
			element.close2();
		} catch (FileNotFoundException e) {
			Messages.showError(buildErrorText(e, "Cannot export " + UiTerms.getCapitalizedNote() + " to file '" + exportFile + "' "));
		}
	}

	private JMenu buildNoteMenu() {
		primaryNoteMenu = new ExportElementAction(this, new RtfExporter(StoryHolder.getStory()));
		secondaryNoteMenu = new ExportElementAction(this, new PdfExporter(StoryHolder.getStory()));
		tertiaryNoteMenu = new ExportElementAction(this, new HtmlExporter(StoryHolder.getStory()));
		quaternaryNoteMenu = new ExportElementAction(this, new TextExporter(StoryHolder.getStory()));
		return createExportMenu(primaryNoteMenu, secondaryNoteMenu, tertiaryNoteMenu, quaternaryNoteMenu, UiTerms.getCapitalizedNote());
	}
}
