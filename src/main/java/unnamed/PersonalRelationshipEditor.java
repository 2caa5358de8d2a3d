/*
 * Dialog for one personal relationship held in an XML element: who it is with, the relationship
 * name, a strength and start and end dates. The constructor builds the controls, fills the
 * relationship box from "personalRelationships.xml" for the current person type, loads the
 * character names, copies the element's values into the controls and records its original dates.
 * updateElement writes the controls back into the same element. applyChanges puts the recorded
 * dates back when the dialog was not confirmed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class PersonalRelationshipEditor extends BaseDialog {
    private DatePanel2 endDateField;
    private DatePanel2 startDateField;
    private JSlider strengthSlider;
    private JComboBox  relationshipBox;
    private JComboBox  whoWithBox;
    private final Element element;
    private final ComboBoxHelper relationshipHelper;
    /**
     * updateElement indexes this list with the relationship box's selected index. It therefore
     * relies on holding the entries in the same order as the box, which populateComboBox fills
     * from its own load of the same file and person type.
     */
    private List relationships = null;
    /**
     * The dates found on the element when the dialog opened, kept so that applyChanges can restore
     * them.
     */
    private StoryDate startValue = null;
    private StoryDate endValue = null;
    private Gender personType = null;

    /** Constructor for the JDialog.
     * @param project project supplying the names for "Who With"
     * @param storyElement Story element to be edited
     * @param characterName of character to be edited
     * @param column column index
     */
    public PersonalRelationshipEditor(Project project, Element storyElement, String characterName,
                                      int column) {
        super("Edit Personal Relationship for '" + characterName + "'",
                DialogType.PersonalRelationshipEditor);
        element = storyElement;
        relationshipHelper = new ComboBoxHelper();
        createComponents();
        layoutComponents();
        // The dialog starts with the Unknown person type, which decides which relationship types
        // are offered.
        setPersonType(Gender.Unknown);
        loadRelationships();
        populateComboBox(relationshipBox);
        relationshipHelper.loadCharacterNames(whoWithBox, project);
        // The blank entry goes in after the names are loaded, so it sits at the top of the list
        // and "Who With" can be left empty.
        whoWithBox.insertItemAt("", 0);
        focusColumn(column);
        // This selects the stored name and relationship again now that the who-with names exist;
        // the selections made inside populateComboBox ran while that box was still empty.
        loadElement(element);
        // The original dates are recorded only after the fields are loaded, from the same element.
        loadDateValues(element);
    }
    private void createComponents() {
        relationshipBox = new JComboBox();
        whoWithBox = new JComboBox();
        startDateField = createStartDateField();
        endDateField = createEndDateField();
        strengthSlider = new JSlider();

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        // Both boxes are editable and start with empty models, so a value that is not in either
        // list can be typed in.
        relationshipBox.setEditable(true);
        relationshipBox.setModel(new DefaultComboBoxModel(new String[] {}));
        relationshipBox.
            setBorder(BorderFactory.createTitledBorder("Relationship"));
        whoWithBox.setEditable(true);
        whoWithBox.setModel(new DefaultComboBoxModel(new String[] {}));
        whoWithBox.setBorder(BorderFactory.createTitledBorder("Who With"));
        strengthSlider.setBackground(new Color(255, 255, 255));
        strengthSlider.setFont(new Font("Tahoma", 0, 10));
        // With JSlider's default range of 0 to 100, ticks fall every 20, while loadStrengthSlider
        // puts text labels at every 25.
        strengthSlider.setMajorTickSpacing(20);
        strengthSlider.setMinorTickSpacing(20);
        strengthSlider.setPaintLabels(true);
        strengthSlider.setBorder(BorderFactory.createTitledBorder(
                "Relationship Strength"));
        strengthSlider.setOpaque(false);
    }
    private void layoutComponents() {
        setLayout(new MigLayout("nogrid","[grow]",""));
        add(relationshipBox, "hmax 55,growx");
        add(whoWithBox, "hmax 55,growx,wrap");
        add(strengthSlider, "growx,wrap");
        add(startDateField, "growx");
        add(endDateField, "growx, wrap");
    }


    /** @return - Updated element. 
     */
    public Element updateElement() {

        // Stores whatever the who-with box holds, which may be the blank first entry.
        XmlUtils.setText(element, "name", (String)whoWithBox.getSelectedItem());
        int relIndex = relationshipBox.getSelectedIndex();
        String relationshipName = "";
        // An index of zero or more means a listed entry was picked, so its display name is used.
        // At -1 the user typed free text, which is read from the box's editor instead.
        if (relIndex >= 0) {
            relationshipName = ((RelationshipEntry)relationships.get(relIndex)).getDisplayName();
        } else {
            relationshipName = (String)(relationshipBox.getEditor().getItem());
        }
        // The helper converts the display name into the form saved under "description".
        String relationshipValue = relationshipHelper.toStoredValue(relationshipName);
        XmlUtils.setText(element,"description",relationshipValue);
        // Each date is written with its panel's own format string, so the saved text follows the
        // pattern the panel shows.
        XmlUtils.setDate(element,startDateField.getDate(),startDateField.getFormat(),"startDate");
        XmlUtils.setDate(element,endDateField.getDate(),endDateField.getFormat(),"endDate");
        // The strength is saved as the slider's integer, within its 0 to 100 range.
        XmlUtils.setInt(element,"value",strengthSlider.getValue());
        return element;
    }
    private void loadRelationships() {
        PersonalRelationshipTypes psarTypes = new PersonalRelationshipTypes();
        psarTypes.setPersonType(personType);
        psarTypes.load(
                "personalRelationships.xml");
        relationships = psarTypes.getTypes();
    }

  /** 
   * Restores the saved start and end dates of the element when
   * the dialog was not confirmed.
   *
   * @return always false
   */
    @Override
    public boolean applyChanges() {
        // Changes made while the dialog was open are undone only for the dates; a confirmed dialog
        // keeps whatever is now on the element.
        if (!isConfirmed()) {
            StrengthValue strengthValue = new StrengthValue(element);
            strengthValue.setStartDate(startValue);
            strengthValue.setEndDate(endValue);
       }
       return false;
    }
    private void populateComboBox(JComboBox cb) {
        PersonalRelationshipTypes psarTypes = new PersonalRelationshipTypes();
        psarTypes.setPersonType(personType);
        psarTypes.load("personalRelationships.xml");
        // This is a separate load of the same types that loadRelationships keeps, so both lists
        // follow the same person type.
        List psar = psarTypes.getTypes();
        relationshipHelper.loadItems(cb,psar);
        loadWhoWith(element);
        loadRelationship(element);
    }

    private void focusColumn(int column) {

        // Column numbers 3 to 7 map to relationship, who with, start date, end date and strength;
        // any other number shows an error and moves focus nowhere.
        switch (column) {
            case 3:
                relationshipBox.requestFocus(true);
                break;
           case 4: 
                whoWithBox.requestFocus(true);
                break;
            case 5:
                 startDateField.requestFocus(true);
                 break;
            case 6:
                 endDateField.requestFocus(true);
                 break;
            case 7:
                 strengthSlider.requestFocus(true);
                 break;
            default:
                Messages.showError(column + " is not a valid column");
                break;
      }
    }
    private void loadWhoWith(Element element) {
          relationshipHelper.selectItem(whoWithBox, 
                XmlUtils.getChildText(element, "name"));
    }
    private void loadRelationship(Element element) {
        String description = XmlUtils.getChildText(element, "description");
        relationshipHelper.selectItem(relationshipBox, description);
    }
    private void loadElement(Element element) {
        loadStrengthSlider(element);
        loadRelationship(element);
        loadWhoWith(element);
        // A missing "startDate" or "endDate" child is handed to StoryDate as the result of
        // getFirstChild, so what the panel shows then depends on StoryDate.
        StoryDate sDate = new StoryDate(XmlUtils.getFirstChild(element,
                "startDate"));
        startDateField.setStoryDate(sDate);
        sDate = new StoryDate(XmlUtils.getFirstChild(element,
                "endDate"));
        endDateField.setStoryDate(sDate);
    }
    private void loadStrengthSlider(Element element) {
        // The labels at 0, 25, 50, 75 and 100 replace the slider's numeric labels.
        Hashtable labels = new Hashtable();
        labels.put( 0, new JLabel("Very Weak") );
        labels.put( 25, new JLabel("Weak") );
        labels.put( 50, new JLabel("Average") );
        labels.put( 75, new JLabel("Strong") );
        labels.put( 100,new JLabel("Very Strong") );
        strengthSlider.setLabelTable( labels );
        // JSlider keeps a stored value outside 0 to 100 within its range.
        strengthSlider.setValue(XmlUtils.getInt(element, "value"));
       
    }
    private void loadDateValues(Element element) {
        StrengthValue strengthValue = new StrengthValue(element);
        startValue = strengthValue.getStartDate();
        endValue = strengthValue.getEndDate();

    }
    /**
     * Changing the type reloads both the kept list and the box's items and reselects the stored
     * relationship, which keeps the two in matching order.
     */
    public void setPersonType(Gender personType) {
        this.personType = personType;
        loadRelationships();
        populateComboBox(relationshipBox);
    }
    /**
     * Both date panels use the same day, abbreviated month and year pattern.
     */
    private DatePanel2 createStartDateField() {
        return new DatePanel2("Start Date", 
                            "dd MMM yyyy",
                            false);
    }
    private DatePanel2 createEndDateField() {
        return new DatePanel2("End Date", 
                            "dd MMM yyyy",
                            false);
    }
}//end class
