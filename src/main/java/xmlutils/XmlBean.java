package xmlutils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Element;

/**
 * Bean whose bound property "text" is the text of one child of the current element, so a
 * component can be bound to it with Beans Binding (${text}). Changing the element or the text
 * fires a "text" property change.
 */
public class XmlBean {

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	private final String childTag;

	private Element element = null;

	/**
	 * @param childTag tag of the child element holding the text.
	 */
	public XmlBean(String childTag) {
		this.childTag = childTag;
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element e) {
		String oldText = getText();
		element = e;
		changeSupport.firePropertyChange("text", oldText, getText());
	}

	/**
	 * @return the child's text, "" when there is no element or child.
	 */
	public String getText() {
		return element == null ? "" : XmlUtils.getText(element, childTag);
	}

	/**
	 * Writes the text into the child, creating it when missing. Without an element nothing
	 * happens.
	 */
	public void setText(String text) {
		if (element == null) {
			return;
		}
		String oldText = getText();
		XmlUtils.setText(element, childTag, text);
		changeSupport.firePropertyChange("text", oldText, getText());
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
}
