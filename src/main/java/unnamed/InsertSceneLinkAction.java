/*
 * Asks the user to choose a scene element from a dialog rooted at the document's chapters element,
 * then inserts an ElementLink label for it into the text pane. Nothing is inserted when the dialog
 * is cancelled or returns no element.
 */
package unnamed;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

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

	@Override
	void insertLink()
	{
		Element initial = findChaptersElement();
		LinkSelectorDialog dialog = new LinkSelectorDialog(initial, SectionType.scene.getTagName(), "Add "
				+ SectionType.scene.getCapitalizedDisplayName() + " link");
		dialog.setVisible(true);
		if (!dialog.isAccepted() || dialog.getSelectedElement() == null)
			return;
		
		// The pane's document must be a DefaultStyledDocument, or this cast fails.
		insertLabel(new ElementLink(dialog.getSelectedElement(), (DefaultStyledDocument) textPane.getStyledDocument()));
	}

	/**
	 * Returns the first child of the document root that has the chapters tag name; the assertions
	 * check that it exists only when assertions are enabled.
	 */
	private Element findChaptersElement()
	{
		assert document != null;
		assert XmlUtils.getFirstChild(document.getRoot(), SectionType.chapters.getTagName()) != null;
		return XmlUtils.getFirstChild(document.getRoot(), SectionType.chapters.getTagName());
	}
	
}
