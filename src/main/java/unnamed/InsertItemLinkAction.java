package unnamed;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

import message.Messages;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/*
 * Inserts a link to a chosen story item (chapter, character, event, location, idea, note or
 * reference) into the text pane.
 */
public class InsertItemLinkAction extends LinkAction
{
	/** Section that holds the items to choose from. */
	private final SectionType section;

	/** Kind of item linked to. */
	private final SectionType item;

	public InsertItemLinkAction(Document2 aSection, JTextPane pane, String command, SectionType section,
			SectionType item, String iconName)
	{
		super(aSection, pane, command, item.getCapitalizedDisplayName(), iconName);
		this.section = section;
		this.item = item;
	}

	/**
	 * A cancelled dialog or no selection leaves the text untouched. Any selected range is replaced
	 * by the link.
	 */
	@Override
	void insertLink()
	{
		Element initial = XmlUtils.getFirstChild(document.getRoot(), section.getTagName());
		if (initial == null)
		{
			Messages.showError("The story has no " + section.getDisplayName());
			return;
		}
		LinkSelectorDialog dialog = new LinkSelectorDialog(initial, item.getTagName(), "Add "
				+ item.getCapitalizedDisplayName() + " link");
		dialog.setVisible(true);
		if (!dialog.isAccepted() || dialog.getSelectedElement() == null)
			return;

		// The cast requires the pane to hold a DefaultStyledDocument.
		insertLabel(new ElementLink(dialog.getSelectedElement(), (DefaultStyledDocument) textPane.getStyledDocument()));
	}
}
