package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * The name picker of the name picker dialog: the names, a nickname, and buttons drawing a new
 * first name or a new last name.
 */
public class ActionHandler2 extends NamePickerPanel {

	private static final long serialVersionUID = 1L;
	private final JTextField nicknameField;
	private final JButton firstNameButton;
	private final JButton lastNameButton;

	public ActionHandler2() {
		nicknameField = new JTextField();
		firstNameButton = ComponentFactory.newButtonWithTip("New First Name",
				"Pick a new first and middle name from the names");
		lastNameButton = ComponentFactory.newButtonWithTip("New Last Name",
				"Pick a new last name from the names");
		firstNameButton.addActionListener(new TargetTActionListener(this));
		lastNameButton.addActionListener(new TargetIActionListener(this));

		add(ComponentFactory.newLabelWithText("Nickname"), "align right");
		add(nicknameField, "wrap");
		add(firstNameButton, "skip 1, split 2");
		add(lastNameButton, "wrap");
	}

	/**
	 * New first and middle names; the nickname follows the first name.
	 */
	public void performFirstAction(ActionEvent e) {
		generateFirstNames();
		nicknameField.setText(getFirstName());
	}

	/**
	 * A new last name.
	 */
	public void performSecondAction(ActionEvent e) {
		generateLastName();
	}

	public String getNickname() {
		String nickname = nicknameField.getText().trim();
		return nickname.length() > 0 ? nickname : getFirstName();
	}

	/**
	 * Settles the names chosen: each field keeps its trimmed text and a blank nickname becomes the
	 * first name.
	 */
	public void applyName() {
		setNames(getFirstName(), getMiddleName(), getLastName());
		nicknameField.setText(getNickname());
	}

	public void dispose() {
		cleanUp();
	}
}
