package unnamed;

import java.util.Date;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * An event whose data is kept in an XML element.
 */
public class ElementListEditor implements ElementDisplayable, GEvent {

  // Store tags with element for fast access
  private Element element = null;
  /**
   * These fields cache the element's children. Setters write to both the field and the element.
   */
  private String title = null;
  private String description = null;
  private long id = 0L;
  private StoryDate endDate = null;
  private StoryDate startDate = null;
  private ParticipantSetList participants = null;

  /**
   *
   * @param element is the XML element of this event.
   */
  public ElementListEditor(Element element) {
    // Building the object also adds any missing startDate, endDate and participants children to
    // the element.
    setElement(element);
  }

  /**
   * Add the character's name to the participants.
   *
   * @param pojoPerson is the character to add.
   */
  public void addCharacterAsParticipant(StoryCharacter pojoPerson) {
    participants.addItem(pojoPerson.getNameOrUnknown());
  }

  /**
   * Get the XML Element for this data object.
   *
   * @return a reference to XML element of this event.
   */
  public Element getElement() {
    return element;
  }

  /**
   * Is there a title or a description?
   *
   * @return true if either is not empty.
   */
  public boolean isValid() {
    // A title or description holding only spaces does not count.
    boolean valid = false;
    // Account for empty fields
    if (getTitle().trim().length() > 0) {
      valid = true;
    } else if (getDescription().trim().length() > 0) {
      valid = true;
    }
    return valid;
  }

  /**
   * Does this event have a start date?
   *
   * @return true if there is a start date.
   */
  public boolean hasStartDate() {
    return !(getStartDate().getFormat().trim().length() == 0);
  }

  /**
   * Does this event have an end date?
   *
   * @return true if there is an end date.
   */
  public boolean hasEndDate() {
    return !(getEndDate().getFormat().trim().length() == 0);
  }

  /**
   * Set the element related to this data object.
   *
   * @param newElement is an updated reference to this element.
   */
  public void setElement(Element newElement) {
    // The element must be set first, because the children below are read from and created in it.
    this.element = newElement;   // Need to have updated id when creating new sub elements
    this.title = XmlUtils.getText(this.element, "title");  // Get title
    this.description = XmlUtils.getText(this.element, "description");
    this.id = XmlUtils.getLong(this.element, "id");  // Get unique internal id
    // The id read from the element must pass this check before any child object is built.
    ElementTypes.requireNonNegative(this.id);

    // Create child objects
    this.startDate = new StoryDate(XmlUtils.createElementIfMissing(this.element, "startDate"));
    this.endDate = new StoryDate(XmlUtils.createElementIfMissing(this.element, "endDate"));
    Element particpantsElement = XmlUtils.createElementIfMissing(this.element, "participants");
    this.participants = new ParticipantSetList(particpantsElement);

  }

  /**
   * Get event title.
   *
   * @return the event title
   */
  public String getTitle() {
    // The title is trimmed on read, since a title loaded from XML may carry spaces.
    return title.trim();
  }

  /**
   * Set event title.
   *
   * @param newTitle is the title of the event.
   */
  public void setTitle(String newTitle) {
    if (newTitle == null) {
      throw new IllegalArgumentException("Title is null");
    }
    this.title = newTitle.trim();
    XmlUtils.setText(element, "title", this.title);
  }

  /**
   * Get event description.
   *
   * @return the description attribute as an string.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Set event description.
   *
   * @param newDescription describes the event.
   */
  public void setDescription(String newDescription) {
    if (newDescription == null) {
      throw new IllegalArgumentException("Description is null");
    }
    // Unlike the title, the description is stored untrimmed.
    this.description = newDescription;
    XmlUtils.setText(element, "description", this.description);
  }

  /**
   * Get the master id value.
   *
   * @return unique event id.
   */
  public long getId() {
    return id;
  }

  /**
   * Set the id and store it in the element.
   */
  public void setId(long newId) {
    // Unlike setElement, no non-negative check is made here.
    this.id = newId;
    XmlUtils.setLong(element, "id", id);
  }

  /**
   * Set the start date and store it in the element.
   *
   * @param start is a start date.
   */
  public void setStartDate(StoryDate start) {
    this.startDate = start;
    ElementTypes.setDate(element, this.startDate, "startDate");
  }

  /**
   * Set the date of the start date object.
   *
   * @param start is a start date.
   */
  public void setStartDate(Date start) {
    // This changes the current date object in place. The start date object itself is not replaced.
    startDate.setDate(start);
  }

  /**
   * Set the end date and store it in the element.
   *
   * @param end is an end date.
   */
  public void setEndDate(StoryDate end) {
    this.endDate = end;
    ElementTypes.setDate(element, this.endDate, "endDate");
  }

  /**
   * Set the date of the end date object.
   *
   * @param end is an end date.
   */
  public void setEndDate(Date end) {
    endDate.setDate(end);
  }

  /**
   * Get the start date.
   *
   * @return a start date object for this event.
   */
  public StoryDate getStartDate() {
    return startDate;
  }

  /**
   * Get the end date.
   *
   * @return an end date object for this event.
   */
  public StoryDate getEndDate() {
    return endDate;
  }

  /**
   * Get list of participants involved in this event.
   *
   * @return participants list for this event.
   */
  public ParticipantSetList getParticipants() {
    return this.participants;
  }

  /**
   *
   * @return the event node name.
   */
  @Override
  public String getDisplayName() {
    // The display name and short name are both the event node name, never the title.
    return XmlNodeType.event.getNodeName();
  }

  /**
   * 
   * @return the event node name.
   */
  @Override
  public String getShortName() {
    return XmlNodeType.event.getNodeName();
  }

  /**
   *
   * @return empty string
   */
  @Override
  public String getDescriptionText() {
    return "";
  }

  /**
   * Is there a title or a description?
   *
   * @return true if either is not empty.
   */
  public boolean isSelectable() {
    // Same rule as isValid.
    boolean selectable = false;
    // Account for empty fields
    if (getTitle().trim().length() > 0) {
      selectable = true;
    } else if (getDescription().trim().length() > 0) {
      selectable = true;
    }
    return selectable;
  }

  /**
   * Get a textual description of the date range of this event.
   *
   * @return a description of a date range of this event.
   */
  public String getDateDescription() {
    // Both dates give "Started X and ended Y.". Only one gives one clause. Neither gives an empty
    // string.
    String theDateDescription = "";
    String whenBegins = getStartDate().toString().trim();
    String whenEnds = getEndDate().toString().trim();

    if (whenBegins.length() > 0 && whenEnds.length() > 0) {
      theDateDescription = "Started " + whenBegins + " and ended " + whenEnds + ".";
    } else if (whenBegins.length() > 0) {
      theDateDescription = "Started " + whenBegins + ".";
    } else if (whenEnds.length() > 0) {
      theDateDescription = "Ended " + whenEnds + ".";
    }
    return theDateDescription;
  }

  /**
   * Stringify this event by returning its title.
   * @return the title.
   */
  @Override
  public String toString() {
    return getTitle();
  }

  /**
   * Add a participant to the list.
   *
   * @param participant is the name of the participant.
   */
  void addParticipant(String participant) {
    ParticipantSetList participantList = getParticipants();
    // The list must produce Participant items, or this cast throws.
    Participant participant2 = (Participant) participantList.createNewItem();
    participant2.setName(participant);
    participantList.addItem2(participant2);
  }

  /**
   * Remove the participant from the list.
   *
   * @param index is the position of the participant in the list.
   */
  void removeParticipant(int index) {
    ParticipantSetList participantList = getParticipants();
    // The index is checked by the list, not here.
    participantList.removeItemAt(index);
  }

  int getParticipantCount() {
    ParticipantSetList participantList = getParticipants();

    return participantList.getItemCount();
  }

}
