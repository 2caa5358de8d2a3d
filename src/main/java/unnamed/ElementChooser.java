/*
 * Combo box whose entries wrap XML elements. loadChildren replaces the whole model with a prompt
 * entry followed by one entry per child of the requested type. getSelectedElement unwraps whatever
 * entry is current. The selection listener is attached once in the constructor, so it survives
 * every model replacement.
 */
package unnamed;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * This child combo contains elements.
 */
public class ElementChooser extends JComboBox implements ElementSource {

	final ElementRenderer delegate = new TreeLabels();
	

	public ElementChooser() {
		
		this.addItemListener(new SelectionListener(this));
	}

	public Element getSelectedElement() {
		
		Element selected = null;
		
		// The cast relies on every model entry being an ElementItem2, which is what loadChildren
		// puts in.
		ElementItem2 item = (ElementItem2) this.getSelectedItem();
		
		if (item != null) {
			selected = item.getElement();
		}
		
		return selected;
	}

	/**
	 * Visit element.
	 */
	public void visit(Element element) {
	
		// Only a null check is made here; a non-null element is accepted and nothing else happens.
		if (element == null)
			throw new IllegalArgumentException("Cannot visit null Element.");
	}
	
	public void loadChildren(Element element, String type) {
		// CREATE MODEL WITH ALL CHILDREN IN IT
				
		DefaultComboBoxModel model = new DefaultComboBoxModel();
				
		// The model is installed while still empty. Because DefaultComboBoxModel selects the first
		// element added when nothing is selected, the prompt entry becomes the selection.
		setModel(model);
		
		List children = XmlUtils.getChildren(element, type);
		
		String typeName = UiTerms.getCapitalized(type);
		
		ElementItem2 item0 = new ElementItem2(this, "Go to " + typeName);
		
		// The prompt always sits at index 0, so child elements occupy indexes 1 to
		// children.size().
		model.addElement(item0);
		
		for (int i = 0; i < children.size(); i++) {

			Element sceneElement  = (Element) children.get(i);
			
			ElementItem2 item = new ElementItem2(this, sceneElement);
			
			model.addElement(item);
		}
		
		
	}
}
