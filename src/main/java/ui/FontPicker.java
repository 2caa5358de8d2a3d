package ui;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel for choosing a font family and point size. Every selection, made by the user or through
 * the setters, is passed to the attached observers.
 */
public class FontPicker extends JPanel implements ActionListener {

	private static final Integer[] SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 28, 32, 36};

	private final JComboBox nameBox;
	private final JComboBox sizeBox;
	private final List observers = new ArrayList();

	public FontPicker() {
		nameBox = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		sizeBox = new JComboBox(SIZES);
		add(nameBox);
		add(sizeBox);
		nameBox.addActionListener(this);
		sizeBox.addActionListener(this);
	}

	public void setTitle(String title) {
		setBorder(BorderFactory.createTitledBorder(title));
	}

	/**
	 * Selects the family; a name the system does not list is added to the choices.
	 */
	public void setFontName(String name) {
		if (((DefaultComboBoxModel) nameBox.getModel()).getIndexOf(name) < 0) {
			nameBox.addItem(name);
		}
		nameBox.setSelectedItem(name);
	}

	/**
	 * Selects the size; a size not listed is added to the choices.
	 */
	public void setFontSize(int size) {
		Integer value = Integer.valueOf(size);
		if (((DefaultComboBoxModel) sizeBox.getModel()).getIndexOf(value) < 0) {
			sizeBox.addItem(value);
		}
		sizeBox.setSelectedItem(value);
	}

	/**
	 * Adds an observer; earlier ones stay attached.
	 */
	public void attach(FontChangeObserver observer) {
		observers.add(observer);
	}

	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < observers.size(); i++) {
			FontChangeObserver observer = (FontChangeObserver) observers.get(i);
			if (e.getSource() == nameBox) {
				observer.fontNameChanged((String) nameBox.getSelectedItem());
			} else {
				observer.fontSizeChanged(((Integer) sizeBox.getSelectedItem()).intValue());
			}
		}
	}
}
