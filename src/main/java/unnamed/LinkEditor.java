package unnamed;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;

import message.Messages;

import text.TextUtils;

/**
 * Inserts web links into a text pane ("AddHyperLink") and builds the Open, Edit and Delete menu of
 * a link label already in the text.
 */
public class LinkEditor extends LinkAction
{
	public LinkEditor(Document2 aSection, JTextPane pane)
	{
		super(aSection, pane, "AddHyperLink", "Web Link", "HyperLink");
	}

	/**
	 * Asks for the URL and inserts a link label in place of the selection. A cancelled or invalid
	 * URL inserts nothing.
	 */
	@Override
	void insertLink()
	{
		String url = JOptionPane.showInputDialog(MainWindow.getInstance(), "Enter URL of Web Page", "http://");
		if (url == null || url.trim().length() == 0)
			return;
		url = url.trim();
		if (!TextUtils.validURL(url))
		{
			Messages.showError("'" + url + "' is not a valid URL");
			return;
		}
		insertLabel(new HyperLinkLabel(textPane, url));
	}

	/**
	 * Menu for the link: open it, edit its URL or delete it from the text.
	 */
	JPopupMenu createPopupMenu(HyperLinkLabel label)
	{
		int position = findPosition(label);
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem(new ResourceLinkAction(this, label.getURL()));
		item.setText("Open Link");
		menu.add(item);
		if (position >= 0)
		{
			item = new JMenuItem(new HyperlinkAction(this, label.textPane, position));
			item.setText("Edit Link");
			menu.add(item);
			item = new JMenuItem(new DeleteLinkAction(this, label.textPane, position));
			item.setText("Delete Link");
			menu.add(item);
		}
		return menu;
	}

	/**
	 * @return offset of the text element holding the label, or -1 if it is not in its pane.
	 */
	private int findPosition(HyperLinkLabel label)
	{
		ElementIterator iterator = new ElementIterator(label.textPane.getDocument());
		for (Element element = iterator.first(); element != null; element = iterator.next())
		{
			AttributeSet attributes = element.getAttributes();
			Component component = StyleConstants.getComponent(attributes);
			if (component == label)
				return element.getStartOffset();
		}
		return -1;
	}
}
