/*
 * Dialog that edits one other-relationship XML element. Two editable combos choose the
 * relationship type and who or what it is with, and two date panels hold the start and end dates.
 * The constructor builds and lays out the widgets and loads the relationship types from
 * otherRelationships.xml into the first combo. It then fills the second combo from the document
 * context, focuses the field matching the clicked column and copies the element's current values
 * in. getUpdatedElement writes the edited values back into that same element and returns it.
 */
package unnamed;

import file.FileUtils;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import message.Messages;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

//******************************************************************************************

/**
 * Allows selection of the relationship from a list of other relationship types.
 */
public class OtherRelationshipDialog extends BaseDialog
{
  private  DatePanel2         endDateField;
  private  DatePanel2         startDateField;
  private  JComboBox          relationshipBox;
  private  JComboBox          whoBox;
  /**
   * The element being edited; getUpdatedElement changes this instance and returns it rather than
   * building a new one.
   */
  private  final Element        element;
  /**
   * Relationship entries read by getUpdatedElement at the combo's selected index, so their order
   * must match the order of relationshipBox's items.
   */
  private List items = null;
  int column;

  // fills the combo boxes and converts the chosen relationship
  private final RelationshipComboHelper helper = new RelationshipComboHelper();

  //******************************************************************************************

  public OtherRelationshipDialog(Document2 context, Element selectedElement, String title, int col)
  {
    super("Edit Other Relationship for '"+title+"'",DialogType.OtherRelationshipEditor);
    column = col;
    element = selectedElement;

    initCombos();
    layoutComponents();
    // The item list must be loaded before getUpdatedElement can run, because it reads entries by
    // index.
    loadRelationshipList();
    populateRelationships(relationshipBox);

    helper.populate(whoBox,context);
    // Putting a blank entry first lets the who field start out or be set empty, and it shifts
    // every helper-supplied item down one place.
    whoBox.insertItemAt("",0);
    // Only columns 3 to 6 map to a field; any other value shows an error, but the dialog still
    // finishes building.
    focusColumn(column);
    populateFields(element);
  }

  //******************************************************************************************

  private void initCombos()
  {
    relationshipBox = new JComboBox();
    whoBox = new JComboBox();
    startDateField = createStartDateField();
    endDateField = createEndDateField();

    // the type of relationship
    relationshipBox.setEditable(true);
    relationshipBox.setModel(new DefaultComboBoxModel(new String[] {  }));
    relationshipBox.setBorder(javax.swing.BorderFactory.createTitledBorder("Relationship"));

    // who is the relationship with
    whoBox.setEditable(true);
    whoBox.setModel(new DefaultComboBoxModel(new String[] {  }));
    whoBox.setBorder(javax.swing.BorderFactory.createTitledBorder("Who or What With"));
  }

  //******************************************************************************************

  private void layoutComponents()
  {
    setLayout(new net.miginfocom.swing.MigLayout("nogrid", "[grow]", ""));

    add(relationshipBox, "hmax 55,growx");
    add(whoBox, "hmax 55,growx,wrap");
    add(startDateField, "growx");
    add(endDateField, "growx, wrap");
  }

  //******************************************************************************************

  public Element getUpdatedElement()
  {
    XmlUtils.setText(element,"name",(String) whoBox.getSelectedItem());

    String description = "";
    int selectedIndex = relationshipBox.getSelectedIndex();

    // A non-negative index means a listed entry was picked, so its display name is used. Text
    // typed into the editable combo that matches no item gives -1, so the raw editor text is
    // taken. For example, typing "mentor" with no matching entry yields the description "mentor".
    if (selectedIndex>=0)
    {
      ThesaurusEntry entry = (ThesaurusEntry)items.get(selectedIndex);
      description=entry.getDisplayName();
    }
    else
      description = (String) relationshipBox.getEditor().getItem();

    description = helper.toDescription(description);
    XmlUtils.setText(element,"description",description);

    // Each date is stored with its own panel's format, under the startDate and endDate children
    // that populateFields reads back.
    XmlUtils.setDate(element,startDateField.getDate(),startDateField.getFormat(),"startDate");
    XmlUtils.setDate(element,endDateField.getDate(),endDateField.getFormat(),"endDate");


    return (element);
  }
  
  //******************************************************************************************

  private void loadRelationshipList()
  {
    RelationshipList handler = new RelationshipList();
    handler.loadRelationships("otherRelationships.xml");
    items=handler.getRelationships();
  }
  
  //******************************************************************************************

  private void populateRelationships(JComboBox combo)
  {
    String relationshipFilePath = "otherRelationships.xml";

    // When the file is missing, the user is warned and the relationship combo is left with no
    // loaded entries.
    if(!FileUtils.exists(relationshipFilePath))
    {
      Messages.showError("Cannot find file '"+relationshipFilePath+"'");
      return;
    }

    RelationshipList handler = new RelationshipList();
    handler.loadRelationships(relationshipFilePath);
    List relationships = handler.getRelationships();
    helper.populate(combo,relationships);
  }

  //******************************************************************************************

  private void focusColumn(int column)
  {
    switch(column)
    {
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
        Messages.showError(column+" is not a valid column");
    }
  }

//******************************************************************************************

private void populateFields(Element thisElement)
{
  String description = XmlUtils.getChildText(thisElement, "description");
  helper.populate(relationshipBox, description);

  helper.populate(whoBox, XmlUtils.getChildText(thisElement, "name"));
  // The date panels are loaded from the same startDate and endDate child names that
  // getUpdatedElement writes to.
  startDateField.setStoryDate(new
      StoryDate(XmlUtils.getFirstChild(thisElement,"startDate")));
  endDateField.setStoryDate(new
StoryDate(XmlUtils.getFirstChild(thisElement,"endDate")));
}

//******************************************************************************************

private DatePanel2 createStartDateField()
{
  // Both date panels use the pattern "dd MMM yyyy": two-digit day, abbreviated month name,
  // four-digit year.
  return (new DatePanel2("Start Date","dd MMM yyyy",false));
}

//******************************************************************************************

private DatePanel2 createEndDateField()
{
  return (new DatePanel2("End Date","dd MMM yyyy",false));
}


//******************************************************************************************

}
