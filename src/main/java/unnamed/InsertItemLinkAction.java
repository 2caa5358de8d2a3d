package unnamed;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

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

		StyledDocument doc = textPane.getStyledDocument();
		try
		{
			int where = textPane.getSelectionStart();
			int end = textPane.getSelectionEnd();
			if (end > where)
			{
				doc.remove(where, end - where);
			}
			if (where >= 0)
			{
				ElementLink linkLabel = new ElementLink(dialog.getSelectedElement(),
						(DefaultStyledDocument) doc);
				Style style = doc.addStyle("Link", null);
				StyleConstants.setComponent(style, linkLabel);
				doc.insertString(where, " ", style);
				textPane.requestFocusInWindow();
			}
		} catch (BadLocationException e)
		{
			Messages.showError("Cannot insert link " + e);
		}
	}
}
