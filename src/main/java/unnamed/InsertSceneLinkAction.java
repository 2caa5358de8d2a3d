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
 * Inserts a link to a selected scene into the text pane.
 */
public class InsertSceneLinkAction extends LinkAction
{

	public InsertSceneLinkAction(Document2 aSection, JTextPane pane, String command, String iconName)
	{
		super(aSection, pane, command, SectionType.scene.getCapitalizedDisplayName(), iconName);
	}

	/**
	 * A cancelled dialog or no selection leaves the text untouched. Any selected range is replaced
	 * by the link.
	 */
	@Override
	void insertLink()
	{
		Element initial = findChaptersElement();
		LinkSelectorDialog dialog = new LinkSelectorDialog(initial, SectionType.scene.getTagName(), "Add "
				+ SectionType.scene.getCapitalizedDisplayName() + " link");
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
			
			// A negative selection start skips the insert.
			if (where >= 0) 
			{
				// The cast requires the pane to hold a DefaultStyledDocument.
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

	/**
	 * The scene picker starts at the first chapters child of the root; the asserts only run when
	 * assertions are enabled.
	 */
	private Element findChaptersElement()
	{
		assert document != null;
		assert XmlUtils.getFirstChild(document.getRoot(), SectionType.chapters.getTagName()) != null;
		return XmlUtils.getFirstChild(document.getRoot(), SectionType.chapters.getTagName());
	}
	
}
