/*
 * Checks that XmlBean presents the text of one named child of an attached element as a bound
 * "text" property. Before each test a fresh "scene" element is built whose "title" child holds
 * "Old". Each test then attaches that element to a bean and watches either the collected change
 * events or a bound Swing text field.
 */
package xmlutils;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The bound "text" property of XmlBean.
 */
class XmlBeanTest {

	private Element scene;

	/**
	 * Collects every event the bean fires; JUnit creates a new instance per test method, so each
	 * test starts with an empty list.
	 */
	private final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();

	@BeforeEach
	void createScene() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		scene = document.createElement("scene");
		document.appendChild(scene);
		// Seeds the child the bean reads, so "Old" is the value a test expects as the prior text.
		XmlUtils.setText(scene, "title", "Old");
	}

	@Test
	void setTextWritesTheChildAndFiresTextChange() {
		XmlBean bean = new XmlBean("title");
		bean.setElement(scene);
		// The listener is added after setElement, so the attach event is not counted and exactly
		// one event, from setText, is expected.
		bean.addPropertyChangeListener(events::add);
		bean.setText("New");
		Assertions.assertEquals("New", XmlUtils.getText(scene, "title"));
		Assertions.assertEquals(1, events.size());
		Assertions.assertEquals("text", events.get(0).getPropertyName());
		Assertions.assertEquals("Old", events.get(0).getOldValue());
		Assertions.assertEquals("New", events.get(0).getNewValue());
	}

	@Test
	void setElementFiresTextChange() {
		XmlBean bean = new XmlBean("title");
		bean.addPropertyChangeListener(events::add);
		// Here the listener comes first, so attaching the element itself must fire one "text"
		// event whose new value is "Old".
		bean.setElement(scene);
		Assertions.assertEquals(1, events.size());
		Assertions.assertEquals("Old", events.get(0).getNewValue());
	}

	@Test
	void boundFieldFollowsTheElementAndWritesBack() {
		XmlBean bean = new XmlBean("title");
		JTextField field = new JTextField();
		// The binding is made before any element is attached, so the field can only show "Old"
		// through the event fired by setElement.
		Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, bean, ELProperty.create("${text}"), field,
				BeanProperty.create("text")).bind();
		bean.setElement(scene);
		Assertions.assertEquals("Old", field.getText());
		// READ_WRITE sends the field's text back through the bean's setter into the XML "title"
		// child.
		field.setText("Typed");
		Assertions.assertEquals("Typed", XmlUtils.getText(scene, "title"));
	}
}
