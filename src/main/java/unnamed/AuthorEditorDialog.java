package unnamed;

import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Modal dialog to edit an author's name and initials, shown at the authors table. Closing it
 * without OK keeps the values it was given.
 */
public class AuthorEditorDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JTextField nameField;
	private final JTextField initialsField;
	private final String originalName;
	private final String originalInitials;
	private boolean accepted = false;

	/**
	 * @param frame the owner, may be null.
	 * @param location where to show the dialog, e.g. the table's position on screen.
	 * @param editName true to start in the name field, false in the initials field.
	 */
	public AuthorEditorDialog(MainWindow frame, String name, String initials, Point location, boolean editName) {
		super((JFrame) frame, "Edit Author", true);
		originalName = name == null ? "" : name;
		originalInitials = initials == null ? "" : initials;
		nameField = new JTextField(originalName, 20);
		initialsField = new JTextField(originalInitials, 6);
		nameField.setToolTipText("Family name of the author. E.g. 'Dickens'");
		initialsField.setToolTipText("Initials of the author. E.g. 'C.'");

		JPanel panel = new JPanel(new MigLayout("", "[right][grow,fill]", "[][][]"));
		panel.add(ComponentFactory.newLabelWithText("Name"));
		panel.add(nameField, "wrap");
		panel.add(ComponentFactory.newLabelWithText("Initials"));
		panel.add(initialsField, "wrap");
		JButton okButton = ComponentFactory.newButtonWithText("OK");
		JButton cancelButton = ComponentFactory.newButtonWithText("Cancel");
		okButton.addActionListener(e -> close(true));
		cancelButton.addActionListener(e -> close(false));
		panel.add(okButton, "span 2, split 2, align right");
		panel.add(cancelButton);
		setContentPane(panel);
		getRootPane().setDefaultButton(okButton);
		pack();
		if (location != null) {
			setLocation(location);
		} else {
			setLocationRelativeTo(frame);
		}
		if (editName) {
			nameField.requestFocusInWindow();
		} else {
			initialsField.requestFocusInWindow();
		}
	}

	private void close(boolean ok) {
		accepted = ok;
		setVisible(false);
		dispose();
	}

	/**
	 * The name entered, or the one given when the dialog was not confirmed.
	 */
	@Override
	public String getName() {
		return accepted ? nameField.getText().trim() : originalName;
	}

	public String getInitials() {
		return accepted ? initialsField.getText().trim() : originalInitials;
	}
}
