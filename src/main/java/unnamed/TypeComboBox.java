/*
 * Combo box bound to the TYPE child of a DOM element. setElement creates that child if it is
 * missing, then selects the model item whose key matches its text. It falls back to the default
 * type when the text is null or blank.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class TypeComboBox extends JComboBox {

	Element element;
	private String defaultType;

	public TypeComboBox(String defaultType) {
		this.defaultType = defaultType;
		addItemListener(new TypeItemListener(this));
	}

	public void setElement(Element e) {
		this.element = e;
		XmlUtils.createElementIfMissing(element, "TYPE");
		refreshType();

	}

	private void refreshType() {
		String type = XmlUtils.getChildText(element, "TYPE");
		if ((type == null) || type.trim().length() == 0) {
			type = defaultType;
		}
		selectType(type);

	}

	private void selectType(String key) {

		DefaultComboBoxModel t = (DefaultComboBoxModel) getModel();

		for (int i = 0; i < t.getSize(); i++) {
			Identifiable id = (Identifiable) t.getElementAt(i);
			if (id.getKey().equals(key)) {
				setSelectedIndex(i);
				setToolTipText(id.getLabel());
				break;
			}
		}
		// The renderer is replaced after every lookup. When no key matches, the previous selection
		// and tooltip are left unchanged.
		setRenderer(new ComboTooltipRenderer(this));

	}

}
