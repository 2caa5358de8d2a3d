package unnamed;

/**
 * A character taking part in an event, known by name.
 */
public interface GParticipant {

	String getName();
}
