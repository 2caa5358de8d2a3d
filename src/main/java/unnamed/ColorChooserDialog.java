package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Modal colour chooser with a row of quick colour swatches. getColor gives the chosen colour
 * after OK, or null after Cancel. When the dialog has a colour name, every change of colour is
 * published as a NamedColor under that name while the dialog is open.
 */
public class ColorChooserDialog extends BaseDialog implements ChangeListener {

	private static final Color[] SWATCHES = { Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.BLACK,
			Color.RED, Color.PINK, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
			Color.MAGENTA };

	final JColorChooser colorChooser;

	/**
	 * Name the chosen colour is published under; null publishes nothing.
	 */
	final String colorName;

	public ColorChooserDialog(Color initialColor, String title) {
		this(initialColor, null, title);
	}

	public ColorChooserDialog(Color initialColor, String colorName, String title) {
		super(title, "COLOR_CHOOSER_DIALOG", null, 600, 450);
		this.colorName = colorName;
		colorChooser = new JColorChooser(initialColor);
		colorChooser.getSelectionModel().addChangeListener(this);
		addPropertyChangeListener(new SelectedColorListener(this));

		final JPanel swatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (int i = 0; i < SWATCHES.length; i++) {
			final JButton swatch = ComponentFactory.newButton();
			swatch.setBackground(SWATCHES[i]);
			swatch.setPreferredSize(new Dimension(24, 24));
			swatch.addActionListener(new ColorButtonListener(this));
			swatchPanel.add(swatch);
		}
		add(swatchPanel, BorderLayout.NORTH);
		add(colorChooser, BorderLayout.CENTER);
		setModal(true);
	}

	public void setColor(Color color) {
		colorChooser.setColor(color);
	}

	/**
	 * The chosen colour once OK was pressed, otherwise null.
	 */
	public Color getColor() {
		return isAccepted() ? colorChooser.getColor() : null;
	}

	/**
	 * Passes each change of the chooser's colour on as a "selected color" property change.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		firePropertyChange("selected color", null, colorChooser.getColor());
	}
}
