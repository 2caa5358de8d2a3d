package unnamed;

import file.FileUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import message.Messages;

import persistence.PersistentSettings;

/**
 * Picks a character's first, middle and last names, typed or drawn at random from a name set
 * (a names/*names.xml file) for the chosen gender.
 */
public class NamePickerPanel extends JPanel implements ItemListener {

	private static final long serialVersionUID = 1L;
	private static final String NAME_SET_KEY = "NAME_PICKER_SET";

	/** Draws the names from the chosen name set. */
	protected final RandomNameGenerator generator = new RandomNameGenerator();
	protected final JComboBox nameSetCombo;
	protected final JComboBox genderCombo;
	protected final JTextField firstNameField;
	protected final JTextField middleNameField;
	protected final JTextField lastNameField;
	private String[] nameFiles = new String[0];
	private boolean nameSetLoaded = false;
	private Gender gender = Gender.Male;

	public NamePickerPanel() {
		nameSetCombo = new JComboBox();
		genderCombo = new JComboBox(new Object[] {Gender.Male, Gender.Female});
		firstNameField = new JTextField();
		middleNameField = new JTextField();
		lastNameField = new JTextField();
		nameSetCombo.setToolTipText("The set of names to draw from");

		setLayout(ComponentFactory.newMigLayout("", "[][grow,fill][]", "[][][][][]"));
		add(ComponentFactory.newLabelWithText("Names"), "align right");
		add(nameSetCombo, "wrap");
		add(ComponentFactory.newLabelWithText("Gender"), "align right");
		add(genderCombo, "wrap");
		add(ComponentFactory.newLabelWithText("First"), "align right");
		add(firstNameField, "wrap");
		add(ComponentFactory.newLabelWithText("Middle"), "align right");
		add(middleNameField, "wrap");
		add(ComponentFactory.newLabelWithText("Last"), "align right");
		add(lastNameField, "wrap");

		loadNameSets();
		nameSetCombo.addItemListener(this);
		genderCombo.addItemListener(this);
	}

	/**
	 * Lists the name sets, e.g. "English" for names/English.names.xml, and selects the one used
	 * last.
	 */
	private void loadNameSets() {
		nameFiles = FileUtils.getMatchingFiles(AppPaths.getNamesPath(), AppPaths.getNamesFileName());
		String last = PersistentSettings.get(NAME_SET_KEY, "");
		int selected = 0;
		for (int i = 0; i < nameFiles.length; i++) {
			nameSetCombo.addItem(nameFiles[i].replace("." + AppPaths.getNamesFileName(), ""));
			if (nameFiles[i].equals(last)) {
				selected = i;
			}
		}
		if (nameFiles.length > 0) {
			nameSetCombo.setSelectedIndex(selected);
			useNameSet(selected);
		}
	}

	private void useNameSet(int index) {
		String path = AppPaths.getNamesPath() + nameFiles[index];
		try {
			generator.setTitle(path);
			generator.setGender(gender);
			nameSetLoaded = true;
		} catch (IOException e) {
			Messages.showError("Cannot read the names in " + path + " " + e);
		}
	}

	/**
	 * Follows a change of name set or gender.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == nameSetCombo) {
				useNameSet(nameSetCombo.getSelectedIndex());
			} else if (e.getSource() == genderCombo) {
				gender = (Gender) genderCombo.getSelectedItem();
				if (nameSetLoaded) {
					generator.setGender(gender);
				}
			}
		}
	}

	public void setNames(String first, String middle, String last) {
		firstNameField.setText(first);
		middleNameField.setText(middle);
		lastNameField.setText(last);
	}

	/**
	 * Names are drawn from the female lists for Female, otherwise from the male ones.
	 */
	public void setGender(Gender newGender) {
		Gender wanted = (newGender == null) ? Gender.Unknown : newGender;
		// The combo shows Male or Female; the gender itself is kept as given.
		genderCombo.setSelectedItem(wanted.isFemale() ? Gender.Female : Gender.Male);
		gender = wanted;
		if (nameSetLoaded) {
			generator.setGender(gender);
		}
	}

	public Gender getGender() {
		return gender;
	}

	public String getFirstName() {
		return firstNameField.getText().trim();
	}

	public String getMiddleName() {
		return middleNameField.getText().trim();
	}

	public String getLastName() {
		return lastNameField.getText().trim();
	}

	/**
	 * Draws a new first name and a new middle name for the gender; a list with no names leaves the
	 * field as it is.
	 */
	public void generateFirstNames() {
		if (nameSetLoaded) {
			generator.refresh();
			show(firstNameField, gender.isFemale() ? generator.getSubtitle() : generator.getTitle());
			show(middleNameField, gender.isFemale() ? generator.getSummary() : generator.getAuthor());
		}
	}

	/**
	 * Draws a new last name.
	 */
	public void generateLastName() {
		if (nameSetLoaded) {
			generator.refresh();
			show(lastNameField, generator.getNotes());
		}
	}

	private void show(JTextField field, String name) {
		if (name != null) {
			field.setText(name.trim());
		}
	}

	/**
	 * Remembers the name set chosen and frees the loaded names.
	 */
	public void cleanUp() {
		if (nameSetLoaded && nameSetCombo.getSelectedIndex() >= 0) {
			PersistentSettings.put(NAME_SET_KEY, nameFiles[nameSetCombo.getSelectedIndex()]);
		}
		generator.clearLists();
		nameSetLoaded = false;
	}
}
