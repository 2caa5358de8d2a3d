/*
 * Abstract Swing action that holds an ElementProcessor and an optional Element for subclasses to
 * read. The one-argument constructor leaves the element null.
 */
package unnamed;

import javax.swing.AbstractAction;

import org.w3c.dom.Element;

@SuppressWarnings("serial")
public abstract class ElementAction2 extends AbstractAction {
	private Element element = null;
	private final ElementProcessor model;


	public ElementAction2(ElementProcessor treeItemModel) {
		super();
		model = treeItemModel;
	}


	public ElementAction2(Element ele, ElementProcessor treeItemModel) {
		model = treeItemModel;
		element = ele;
	}


	public Element getElement() {
		return element;
	}


	public ElementProcessor getModel() {
		return model;
	}
}
