package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handling of a link label in the text: a left click opens the link, the popup trigger
 * shows the Open, Edit and Delete menu.
 */
class HyperLinkMouseListener extends MouseAdapter
{
	private final HyperLinkLabel label;

	HyperLinkMouseListener(HyperLinkLabel label)
	{
		this.label = label;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		showMenu(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		showMenu(e);
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (!e.isPopupTrigger() && e.getButton() == MouseEvent.BUTTON1)
		{
			new ResourceLinkAction(new LinkEditor(null, label.textPane), label.getURL()).actionPerformed(null);
		}
	}

	private void showMenu(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			new LinkEditor(null, label.textPane).createPopupMenu(label).show(label, e.getX(), e.getY());
		}
	}
}
