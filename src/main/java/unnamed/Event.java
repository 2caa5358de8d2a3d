package unnamed;

import org.w3c.dom.Element;

/**
 * An event of the story: the event data object of ElementListEditor under the name callers use,
 * with the participant rows and the date read by the comparators and exporters.
 */
public class Event extends ElementListEditor implements Describable {

	public Event(Element element) {
		super(element);
	}

	/**
	 * Add the character's name to the participants.
	 */
	public void addCharacter(StoryCharacter character) {
		addCharacterAsParticipant(character);
	}

	public ParticipantSetList getParticipantSetList() {
		return getParticipants();
	}

	/**
	 * The date events are ordered by: the start date.
	 */
	public StoryDate getDate() {
		return getStartDate();
	}

	public StoryDate getTime() {
		return getStartDate();
	}

	public String getDateText() {
		return getDateDescription();
	}

	/**
	 * The participants; their toString lists the names.
	 */
	public ParticipantSetList getDetails() {
		return getParticipants();
	}

	/**
	 * Number of participant rows.
	 */
	public int getRowCount() {
		return getParticipantCount();
	}

	public void removeRow(int row) {
		removeParticipant(row);
	}

	public String getSummary2() {
		return TextMarkup.expandedText(getDescription());
	}
}
