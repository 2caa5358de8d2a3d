package unnamed;

import javax.swing.JCheckBox;

import org.w3c.dom.Element;

/**
 * Check box that writes its state as a boolean child of an XML element under a key, each time
 * it is clicked.
 */
public class ToggleBox extends JCheckBox {

	/**
	 * The element written to; nothing is written while it is null.
	 */
	Element element = null;

	public ToggleBox(String text, String toolTip, String key) {
		super(text);
		setToolTipText(toolTip);
		addActionListener(new CheckBoxListener(this, key));
	}

	public void setElement(Element element) {
		this.element = element;
	}
}
