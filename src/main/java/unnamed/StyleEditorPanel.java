package unnamed;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Lets the user choose one style: 0 shows names, 1 plain text, 2 XML.
 */
public class StyleEditorPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final PersistentCheckBox nameCheckBox = new PersistentCheckBox("Name");

	final PersistentCheckBox textCheckBox = new PersistentCheckBox("Text");

	final PersistentCheckBox xmlCheckBox = new PersistentCheckBox("XML");

	/** The chosen style, set by CheckBoxActionListener. */
	int selectedFormat;

	private final ActionListener listener = new CheckBoxActionListener(this);

	/**
	 * @param style the style selected at first; anything but 0 or 2 selects text.
	 */
	public StyleEditorPanel(int style) {
		selectedFormat = (style == 0 || style == 2) ? style : 1;
		ButtonGroup group = new ButtonGroup();
		group.add(nameCheckBox);
		group.add(textCheckBox);
		group.add(xmlCheckBox);
		nameCheckBox.setSelected(selectedFormat == 0);
		textCheckBox.setSelected(selectedFormat == 1);
		xmlCheckBox.setSelected(selectedFormat == 2);

		setLayout(new MigLayout("", "[]", "[][][]"));
		add(nameCheckBox, "wrap");
		add(textCheckBox, "wrap");
		add(xmlCheckBox, "wrap");

		nameCheckBox.addActionListener(listener);
		textCheckBox.addActionListener(listener);
		xmlCheckBox.addActionListener(listener);
	}

	/**
	 * @return the chosen style.
	 */
	public int getStyle() {
		return selectedFormat;
	}

	/**
	 * The dialog is closing: later clicks no longer change the style.
	 */
	public void exit() {
		nameCheckBox.removeActionListener(listener);
		textCheckBox.removeActionListener(listener);
		xmlCheckBox.removeActionListener(listener);
	}
}
