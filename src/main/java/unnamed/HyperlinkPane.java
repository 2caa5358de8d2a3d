package unnamed;

import javax.swing.Action;
import javax.swing.JMenuItem;

import org.w3c.dom.Element;

/**
 * A menu item of a link's popup menu that carries the linked story item. Its action gets this
 * item as the event source and takes the element from it.
 */
public class HyperlinkPane extends JMenuItem {

	private static final long serialVersionUID = 1L;

	private final Element element;

	public HyperlinkPane(Action action, Element element) {
		super(action);
		this.element = element;
	}

	public Element getElement() {
		return element;
	}
}
