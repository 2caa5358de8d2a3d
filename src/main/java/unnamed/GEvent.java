package unnamed;

/**
 * An event as the events summary reads it: title, description, start and end dates and the
 * characters taking part.
 */
public interface GEvent {

	String getTitle();

	String getDescription();

	StoryDate getStartDate();

	StoryDate getEndDate();

	ParticipantSetList getParticipants();
}
