/*
 * Lets the user pick a file and embeds a clickable link label for it in a text pane, at the
 * selection start. actionPerformed picks the pane, preferring the event source, and stores it in
 * targetPane. It then calls insertLink, which asks for the file, makes its path relative, saves
 * its directory and inserts the label as an embedded component. Location errors are shown as
 * messages rather than thrown.
 */
package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import message.Messages;

import persistence.PersistentSettings;

/*
 * Inserts a hyperlink to a chosen file into the text pane.
 */
public class InsertFileLinkAction extends LinkAction
{

	/**
	 * Set by actionPerformed before insertLink reads it to build the label.
	 */
	private JTextPane targetPane;

	public InsertFileLinkAction(Document2 aSection, JTextPane pane)
	{
		super(aSection, pane, "HyperLink", "", "Link");
	}

	@Override
	public void actionPerformed(ActionEvent anEvent)
	{
		JTextPane pane;
		if (anEvent.getSource() instanceof JTextPane)
			pane = (JTextPane) anEvent.getSource();
		else
			pane = getTextPane();
		if (pane == null)
			throw new IllegalArgumentException("TextPane for link is null");
		targetPane = pane;
		try
		{
			StyledDocument doc = pane
					.getStyledDocument();
			int where = pane.getSelectionStart() >= 0 ? pane
					.getSelectionStart() : 0;
			insertLink(doc, where);
			pane.requestFocusInWindow();
		} catch (BadLocationException e)
		{
			Messages.showError("Cannot insert link " + e);
		}
	}

	private void insertLink(StyledDocument doc, int where) throws BadLocationException
	{
		String name = FileUtils.getFileName(MainWindow.getInstance(), 
				"File To Link To", "Link To File", "", ".*", PersistentSettings.get("FILE_LINK_DIRECTORY", "."), "Create Link To Selected File");
		// A cancelled or empty choice inserts nothing.
		if (name != null && name.length() > 0)
		{
			name = new RelativePathResolver().getRelativePath(name);
			// Saved under the same key the file dialog reads its start directory from.
			PersistentSettings.put("FILE_LINK_DIRECTORY", new File(name).getParent());
			HyperLinkLabel linkLabel = new HyperLinkLabel(targetPane, toFileUrl(name));
			Style style = doc.addStyle("Link", null);
		    StyleConstants.setComponent(style, linkLabel);
		    // The label is carried by the style, so one space character holds the embedded
		    // component.
		    doc.insertString(where, " ", style);
		}
	}

	private String toFileUrl(String path) {
		assert path != null;
		if (path.startsWith("file://"))
			return path;
		return "file://" + path;
	}
		
}
