package unnamed;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Edits one family relationship of a character: the relationship (from familyRelationships.xml,
 * offering the terms that fit the character's gender), who with, and start and end dates.
 */
public class RelationshipDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;
	private static final String RELATIONSHIP_FILE = "familyRelationships.xml";
	private final Element element;
	private final ComboBoxHelper helper = new ComboBoxHelper();
	private JComboBox relationshipBox;
	private JComboBox whoBox;
	private DatePanel2 startDateField;
	private DatePanel2 endDateField;

	/**
	 * @param document story supplying the names for "Who With".
	 * @param relationship the familyRelationship element to edit.
	 * @param characterName name of the character the relationship belongs to.
	 * @param column table column clicked: 3 relationship, 4 who with, 5 start, 6 end date.
	 */
	public RelationshipDialog(Document2 document, Element relationship, String characterName, int column) {
		super("Edit Family Relationship for '" + characterName + "'", "FamilyRelationshipEditor",
				"family_relationships_editor", 450, 300);
		element = relationship;
		createComponents();
		layoutComponents();
		loadRelationships(Gender.Unknown);
		helper.loadCharacterNames(whoBox, document);
		whoBox.insertItemAt("", 0);
		loadElement();
		focusColumn(column);
	}

	private void createComponents() {
		relationshipBox = new JComboBox();
		whoBox = new JComboBox();
		relationshipBox.setEditable(true);
		relationshipBox.setModel(new DefaultComboBoxModel());
		relationshipBox.setBorder(BorderFactory.createTitledBorder("Relationship"));
		whoBox.setEditable(true);
		whoBox.setModel(new DefaultComboBoxModel());
		whoBox.setBorder(BorderFactory.createTitledBorder("Who With"));
		startDateField = new DatePanel2("Start Date", "dd MMM yyyy", false);
		endDateField = new DatePanel2("End Date", "dd MMM yyyy", false);
	}

	private void layoutComponents() {
		setLayout(new MigLayout("nogrid", "[grow]", ""));
		add(relationshipBox, "hmax 55,growx");
		add(whoBox, "hmax 55,growx,wrap");
		add(startDateField, "growx");
		add(endDateField, "growx, wrap");
	}

	/**
	 * Offers the terms that fit the given gender, keeping the relationship shown.
	 */
	private void loadRelationships(Gender gender) {
		RelationshipList2 list = new RelationshipList2();
		list.setGender(gender);
		list.load(RELATIONSHIP_FILE);
		Object shown = relationshipBox.getEditor().getItem();
		helper.loadItems(relationshipBox, list.getRelationships());
		helper.selectItem(relationshipBox, shown == null ? XmlUtils.getText(element, "description") : "" + shown);
	}

	private void loadElement() {
		helper.selectItem(relationshipBox, XmlUtils.getText(element, "description"));
		helper.selectItem(whoBox, XmlUtils.getText(element, "name"));
		startDateField.setStoryDate(new StoryDate(XmlUtils.createElementIfMissing(element, "startDate")));
		endDateField.setStoryDate(new StoryDate(XmlUtils.createElementIfMissing(element, "endDate")));
	}

	private void focusColumn(int column) {
		switch (column) {
			case 3:
				relationshipBox.requestFocus(true);
				break;
			case 4:
				whoBox.requestFocus(true);
				break;
			case 5:
				startDateField.requestFocus(true);
				break;
			case 6:
				endDateField.requestFocus(true);
				break;
			default:
				Messages.showError(column + " is not a valid column");
				break;
		}
	}

	/**
	 * Offers only the relationships that fit the gender of the character they belong to.
	 */
	public void setGender(Gender gender) {
		loadRelationships(gender);
	}

	public void setParentView(Gender gender) {
		setGender(gender);
	}

	/**
	 * Writes the dialog's values into the relationship element.
	 *
	 * @return the updated element.
	 */
	public Element getUpdatedElement() {
		Object who = whoBox.getSelectedItem();
		XmlUtils.setText(element, "name", who == null ? "" : who.toString().trim());
		Object relationship = relationshipBox.getEditor().getItem();
		XmlUtils.setText(element, "description",
				helper.toStoredValue(relationship == null ? "" : relationship.toString()));
		XmlUtils.setDate(element, startDateField.getDate(), startDateField.getFormat(), "startDate");
		XmlUtils.setDate(element, endDateField.getDate(), endDateField.getFormat(), "endDate");
		return element;
	}

	public Element getResult() {
		return getUpdatedElement();
	}
}
