/*
 * Builds a modal grid with one button per character of ACCENTS. A click stores that button's
 * character and hides the dialog, and the caller then reads it with getSelectedCharacter, which
 * stays a space if no button was ever clicked.
 */
package unnamed;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Lets the user pick an accented character; clicking one chooses it and closes the dialog.
 */
public class AccentPickerDialog extends BaseDialog implements ActionListener {

	private static final String ACCENTS = "\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb"
			+ "\u00ec\u00ed\u00ee\u00ef\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u0153\u00f9\u00fa\u00fb\u00fc\u00fd\u00ff"
			+ "\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb"
			+ "\u00cc\u00cd\u00ce\u00cf\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d8\u0152\u00d9\u00da\u00db\u00dc\u00dd\u00df";

	/** A space means nothing was picked. */
	private char selected = ' ';

	public AccentPickerDialog() {
		super("Insert Accented Character", "ACCENT_PICKER_DIALOG", "accents", 460, 260);
		// Zero rows with ten columns lets rows grow as needed, so 25 characters would fill three
		// rows.
		JPanel grid = new JPanel(new GridLayout(0, 10, 2, 2));
		for (int i = 0; i < ACCENTS.length(); i++) {
			JButton button = new JButton(ACCENTS.substring(i, i + 1));
			button.addActionListener(this);
			grid.add(button);
		}
		add(grid);
		// Being modal, setVisible(true) blocks the caller until a click hides the dialog.
		setModal(true);
	}

	public void actionPerformed(ActionEvent e) {
		// The button text is the single character it was built with.
		selected = ((JButton) e.getSource()).getText().charAt(0);
		setVisible(false);
	}

	public char getSelectedCharacter() {
		return selected;
	}
}
