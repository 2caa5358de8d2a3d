package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import message.Messages;

/**
 * Base of the actions that insert a link into a text pane. The pane is the one that fired the
 * action, or else the one given at construction; subclasses insert the link in insertLink.
 */
public class LinkAction extends AbstractAction
{
	/** The story whose items can be linked to. */
	final Document2 document;

	/** Pane that receives the link. */
	JTextPane textPane;

	/**
	 * @param aSection the story
	 * @param pane the pane to insert into
	 * @param command action command, the registry name of the action
	 * @param displayName name of the kind of item linked to
	 * @param iconName name of the action's icon
	 */
	public LinkAction(Document2 aSection, JTextPane pane, String command, String displayName, String iconName)
	{
		super(displayName, IconUtils.getResourceIcon(iconName));
		document = aSection;
		textPane = pane;
		putValue(ACTION_COMMAND_KEY, command);
		setEnabled(true);
	}

	public JTextPane getTextPane()
	{
		return textPane;
	}

	public void actionPerformed(ActionEvent anEvent)
	{
		if (anEvent.getSource() instanceof JTextPane)
			textPane = (JTextPane) anEvent.getSource();
		if (textPane == null)
			throw new IllegalArgumentException("TextPane for link is null");
		insertLink();
	}

	/**
	 * Inserts the link at the pane's selection. Subclasses that insert from their own
	 * actionPerformed need not override this.
	 */
	void insertLink()
	{
	}

	/**
	 * Puts the link label in place of the pane's selection, or at the caret, and gives the pane the
	 * focus. A negative selection start skips the insert.
	 */
	void insertLabel(JComponent label)
	{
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
				Style style = doc.addStyle("Link", null);
				StyleConstants.setComponent(style, label);
				doc.insertString(where, " ", style);
				textPane.requestFocusInWindow();
			}
		} catch (BadLocationException e)
		{
			Messages.showError("Cannot insert link " + e);
		}
	}
}
